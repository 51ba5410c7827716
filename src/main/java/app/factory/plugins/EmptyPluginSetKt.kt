/*
 * Provides an empty set of preference items, contributing no entries.
 */
@file:JvmName("EmptyPluginSetKt")

package app.factory.plugins

import preferences.PreferenceItemBase

fun emptyPluginSet(): Set<PreferenceItemBase> = emptySet()

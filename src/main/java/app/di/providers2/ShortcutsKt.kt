/*
 * Gathers the alias onboarding and offboarding flows into a set of DecoratorSink, and the MPOS
 * shortcut into a set of IntentMatcher.
 */
@file:JvmName("ShortcutsKt")

package app.di.providers2

import alias.flow.AliasOffboardingFlow
import alias.flow.AliasOnboardingFlow
import app.analytics2.DecoratorSink
import app.device2.IntentMatcher
import app.factories.repository.MposShortcut
import functional.util.setOfValues

internal fun createAliasShortcuts(
    aliasOnboarding: AliasOnboardingFlow,
    aliasOffboarding: AliasOffboardingFlow
): Set<DecoratorSink> {
    return setOfValues(aliasOnboarding, aliasOffboarding)
}

/**
 * Produces a single-element set wrapping the given provider.
 */
internal fun createServicesShortcuts(
    servicesShortcutProvider: MposShortcut
): Set<IntentMatcher> {
    return setOfValues(servicesShortcutProvider)
}

/*
 * Declares a single property supplying a FirebaseAnalyticsTracker named viewManager.
 */
package app.overview.plugin

import app.di.firebase.FirebaseAnalyticsTracker

interface PluginViewManagerProvider {
    val viewManager: FirebaseAnalyticsTracker
}

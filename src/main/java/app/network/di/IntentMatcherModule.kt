package app.network.di

import app.device2.IntentMatcher
import app.shortcut2.ShortcutProvider

/**
 * The card shortcuts' intent matcher among the app's intent matchers (ClientSetFactory).
 */
object IntentMatcherModule {

    @JvmStatic
    fun provideIntentMatchers(client: ShortcutProvider): Set<IntentMatcher> = setOf(client)
}

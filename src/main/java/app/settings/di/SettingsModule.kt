package app.settings.di

/**
 * The authenticated navigation's module: the navigation's title, by which CustomerNavigationRouter
 * finds it among the customer's nodes.
 */
object SettingsModule {
    fun provideDefaultString(): String = "navigation_authenticated"
}

/*
 * Supplies the country settings and the endpoints derived from them, plus a shared PollData.
 * SettingsReader is built from whatever SettingsStore is bound, so the endpoints follow
 * DefaultCountryConfiguration.
 */
package app.di3

import app.factory.application.DefaultCountryConfiguration
import app.factory.application.CountryEndpoints
import app.locale.SettingsReader
import app.locale.SettingsStore
import app.polling.PollData
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object ConfigProviders {

    /**
     * DefaultCountryConfiguration is referenced directly as an object, not constructed.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideCountryConfiguration(): SettingsStore = DefaultCountryConfiguration

    @Provides
    @Singleton
    @JvmStatic
    fun provideEndpointConfiguration(
        countryConfiguration: SettingsStore
    ): SettingsReader = CountryEndpoints(countryConfiguration)

    @Provides
    @Singleton
    @JvmStatic
    fun provideCountryRepository(): PollData = PollData()
}

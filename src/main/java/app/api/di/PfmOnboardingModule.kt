/*
 * Dagger module that gives the personal finance onboarding its REST service, which Retrofit
 * creates from the PfmOnboardingService interface.
 */
package app.api.di

import app.predefined.wiring.PfmOnboardingService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object PfmOnboardingModule {

    @JvmStatic
    @Provides
    fun providePfmOnboardingService(retrofit: Retrofit): PfmOnboardingService =
        retrofit.create(PfmOnboardingService::class.java)
}

/*
 * Provides CardApi to Dagger, with Retrofit building an implementation from the interface's
 * declared calls.
 */
package app.network.di

import app.card2.CardApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object CardApiModule {

    @JvmStatic
    @Provides
    fun provideCardApi(retrofit: Retrofit): CardApi = retrofit.create(CardApi::class.java)
}

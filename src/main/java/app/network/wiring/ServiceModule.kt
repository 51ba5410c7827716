/*
 * Creates DigitizedTokenApi from the Retrofit instance in the graph.
 */
package app.network.wiring

import app.cards.token.DigitizedTokenApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object ServiceModule {

    @JvmStatic
    @Provides
    fun provideApi(retrofit: Retrofit): DigitizedTokenApi {
        // Retrofit builds a proxy that implements the interface's annotated calls.
        return retrofit.create(DigitizedTokenApi::class.java)
    }

}

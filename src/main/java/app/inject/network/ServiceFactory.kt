/*
 * Makes the ServiceOrderingApi implementation from the given Retrofit instance through
 * Retrofit.create.
 */
package app.inject.network

import app.di.providers3.ServiceOrderingApi
import retrofit2.Retrofit

internal object ServiceFactory {
    @JvmStatic
    fun createService(retrofit: Retrofit): ServiceOrderingApi {
        return retrofit.create(ServiceOrderingApi::class.java)
    }
}

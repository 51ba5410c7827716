/*
 * Creates the ScopedAccountApi implementation from a configured Retrofit instance through
 * Retrofit.create.
 */
package api2

import accounts4.ScopedAccountApi
import retrofit2.Retrofit

object ServiceFactory {

    fun provideService(retrofit: Retrofit): ScopedAccountApi = retrofit.create(ScopedAccountApi::class.java)
}

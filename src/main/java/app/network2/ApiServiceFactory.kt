/*
 * Creates the account API service from the Retrofit instance it is given.
 */
package app.network2

import app.account3.AccountApi
import retrofit2.Retrofit

internal object ApiServiceFactory {

    @JvmStatic
    fun createApiService(retrofit: Retrofit) = retrofit.create(AccountApi::class.java)
}

package app.di.api

import customer.CustomerApi
import retrofit2.Retrofit

/**
 * The customer API's module (HttpServiceFactory calls it).
 */
object CustomerApiModule {

    /**
     * Retrofit builds a proxy implementation of the API interface from its annotations.
     */
    @JvmStatic
    fun createCustomerApi(retrofit: Retrofit): CustomerApi {
        return retrofit.create(CustomerApi::class.java)
    }
}

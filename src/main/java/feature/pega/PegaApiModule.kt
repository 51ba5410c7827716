/*
 * Supplies PegaApi by having the given Retrofit instance generate an implementation of that
 * interface.
 */
package feature.pega

import app.pega.offers.PegaApi
import retrofit2.Retrofit

object PegaApiModule {

    @JvmStatic
    fun createPegaApi(retrofit: Retrofit): PegaApi {
        return retrofit.create(PegaApi::class.java)
    }

}

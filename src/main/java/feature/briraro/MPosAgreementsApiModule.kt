/*
 * Supplies MPosAgreementsService by having the given Retrofit instance generate an implementation
 * of that interface.
 */
package feature.briraro

import app.factory.application2.MPosAgreementsService
import retrofit2.Retrofit

object MPosAgreementsApiModule {

    @JvmStatic
    fun createMPosAgreementsApi(retrofit: Retrofit): MPosAgreementsService {
        return retrofit.create(MPosAgreementsService::class.java)
    }

}

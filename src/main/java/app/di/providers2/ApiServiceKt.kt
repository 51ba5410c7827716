/*
 * Creates the LoanOffersApi implementation from the given Retrofit instance.
 */
@file:JvmName("ApiServiceKt")

package app.di.providers2

import app.loan.LoanOffersApi
import retrofit2.Retrofit

internal fun createApi(retrofit: Retrofit): LoanOffersApi {
    return retrofit.create(LoanOffersApi::class.java)
}

/*
 * Lets Retrofit generate the PaymentRequestApi implementation from the given instance.
 */
package app.feature.api

import app.di.auth.PaymentRequestApi
import retrofit2.Retrofit

fun createApiService(retrofit: Retrofit): PaymentRequestApi {
    return retrofit.create(PaymentRequestApi::class.java)
}

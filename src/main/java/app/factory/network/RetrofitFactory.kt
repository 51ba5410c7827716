/*
 * Builds the authentication Retrofit instance from the country endpoint configuration and offers
 * thin accessors that forward to that configuration. createRetrofit derives its client from
 * httpClient through newBuilder, which leaves the shared client unchanged. The derived client gets
 * a new cookie jar, has redirect following and caching turned off, and puts serviceInterceptor
 * first. The resulting Retrofit then feeds createServicesApi and createAuthenticationApi.
 */
package app.factory.network

import app.authentication.AuthenticationApi
import app.authentication.CookieJarStore
import app.locale.CountryEndpointDelegate
import com.squareup.moshi.Moshi
import network.ConverterContext
import network.retrofitBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

fun createRetrofit(
    configuration: CountryEndpointDelegate,
    jsonMapper: Moshi,
    httpClient: OkHttpClient,
    serviceInterceptor: Interceptor
): Retrofit {
    // The base URL is the configuration's authenticationUrl, not its baseUrl, and retrofitBuilder
    // is given the jsonMapper with false.
    return retrofitBuilder(jsonMapper, false)
        .baseUrl(configuration.authenticationUrl())
        .client(
            httpClient.newBuilder()
                .cookieJar(CookieJarStore())
                .followRedirects(false)
                .followSslRedirects(false)
                .cache(null)
                .apply {
                    // Index 0 puts serviceInterceptor ahead of every interceptor copied from
                    // httpClient, so it sees each request first.
                    interceptors().add(0, serviceInterceptor)
                }
                .build()
        ).build()
}

fun createServicesApi(retrofit: Retrofit): ConverterContext {
    return ConverterContext(retrofit)
}

fun createAuthenticationApi(retrofit: Retrofit): AuthenticationApi {
    return retrofit.create(AuthenticationApi::class.java)
}

fun getClientId(configuration: CountryEndpointDelegate): String {
    return configuration.clientId()
}

fun getScope(configuration: CountryEndpointDelegate): String {
    return configuration.scope()
}

fun getBaseUrl(configuration: CountryEndpointDelegate): String {
    return configuration.baseUrl()
}

fun getRedirectUrl(configuration: CountryEndpointDelegate): String {
    return configuration.redirectUrl()
}

fun getTokenUrl(configuration: CountryEndpointDelegate): String {
    return configuration.tokenUrl()
}

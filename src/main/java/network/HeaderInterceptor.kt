/*
 * An OkHttp interceptor that rebuilds each request through the supplied logic function and then
 * sets Accept to application/json before proceeding.
 */
package network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(
    private val logic: (Request.Builder) -> Request.Builder
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The Accept header is set after logic runs, so it replaces any Accept value that logic
        // added.
        return chain
            .request()
            .newBuilder()
            .let { logic(it) }
            .header("Accept", "application/json")
            .build()
            .let {
                chain.proceed(it)
            }
    }
}

/*
 * OkHttp interceptor that rebuilds each outgoing request, runs the injected builder extension on
 * it, then sets the JSON content type before passing it on.
 */
package app.authentication

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class AddJsonContentTypeInterceptor(
  private val addBelletoInterceptorLogic: Request.Builder.() -> Request.Builder
) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    val requestBuilder = originalRequest.newBuilder()

    // The header is set after the extension runs, so it replaces any Content-Type the extension
    // added.
    return chain.proceed(
        requestBuilder.addBelletoInterceptorLogic()
            .header("Content-Type", "application/json")
            .build())
  }
}

package app.retry2

import android.net.Uri
import app.domain.UrlComponents
import i60.w_2

// Empty query parameter values are mapped to null.
fun Uri.queryParameters(): Map<String, String?> {
  return queryParameterNames.associateWith { name ->
    getQueryParameter(name).takeUnless { it.isNullOrEmpty() }
  }
}

fun w_2.headersToMap(): Map<String, String?> {
  return q().associateWith { p(it) }
}

fun w_2.toRequestData(): UrlComponents {
  return UrlComponents(d(), headersToMap().mapValues { it.value.orEmpty() }, b())
}

/** toRequestData for OkHttp's own HttpUrl, as the chat's actions call it. */
fun okhttp3.HttpUrl.toUrlComponents(): UrlComponents = w_2(this).toRequestData()

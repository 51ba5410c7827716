/*
 * URL path with an optional query map and fragment, both empty by default.
 */
package app.domain

data class UrlComponents(
        val path: String,
        val queryParameters: Map<String, String> = emptyMap(),
        val fragment: String? = null
)

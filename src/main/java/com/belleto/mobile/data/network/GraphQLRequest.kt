package com.belleto.mobile.data.network

import com.squareup.moshi.JsonClass

/**
 * Newlines, tabs and whitespace runs in the query become spaces at construction.
 */
@JsonClass(generateAdapter = true)
class GraphQLRequest(
    query: String,

    val variables: Map<String, Any?>? = null
) {

    /**
     * Raw query optimized for transmission over network.
     */
    val query = query.replace(Regex("\n|\t|\r|\\s+"), " ")
}

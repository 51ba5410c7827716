/*
 * A Moshi adapter for GraphQLRequest bodies. Reading accepts the fields in any order, matches
 * query to index 0 and variables to index 1, and skips unknown names. Writing emits query first.
 * Because fromJson builds the request through its constructor, a parsed query has its newlines,
 * tabs and whitespace runs collapsed again, so a read-then-write round trip may not reproduce the
 * input text.
 */
package com.belleto.mobile.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Writes {"query": ..., "variables": ...}; variables are left out when null.
 */
class GraphQLRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GraphQLRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("query", "variables")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "query")
    /**
     * Variable values are untyped, so their JSON shape depends on the adapters registered with the
     * Moshi instance passed in.
     */
    private val variablesAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "variables"
    )

    override fun toString(): String = "GeneratedJsonAdapter(GraphQLRequest)"

    override fun fromJson(reader: JsonReader): GraphQLRequest {
        var query: String? = null
        var variables: Map<String, Any?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null query fails here, while an absent query fails in the
                // constructor call below.
                0 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query", reader)
                1 -> variables = variablesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GraphQLRequest(
            query = query ?: throw Util.missingProperty("query", "query", reader),
            variables = variables
        )
    }

    /**
     * Null requests are rejected, so callers that need null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: GraphQLRequest?) {
        if (value === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        if (value.variables != null) {
            writer.name("variables")
            variablesAdapter.toJson(writer, value.variables)
        }
        writer.endObject()
    }
}

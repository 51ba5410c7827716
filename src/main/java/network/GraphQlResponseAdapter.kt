/*
 * Parses a GraphQL response body into one GraphQlResult. convert skips a known leading byte
 * prefix, opens the top-level object and reads at most two members named data or errors. Data goes
 * through readDataOrNull and errors through the errors adapter. When a qualifier is given,
 * readQualified searches the data object depth-first for the member with that name, and
 * readDataBlock decodes only that member; otherwise the whole data value is decoded. Names other
 * than data or errors, and bodies that yield no result, end in an IllegalStateException from
 * error().
 */
package network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.belleto.mobile.data.network.RequestErrorDetails
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Converts a GraphQL server's response into Kotlin objects using a Moshi adapter.
 */
internal class GraphQlResponseAdapter<T>(
    private val errorsJsonAdapter: JsonAdapter<List<RequestErrorDetails>>,
    private val dataAdapter: JsonAdapter<T>,
    private val qualifier: Json?
): Converter<ResponseBody, GraphQlResult<T>> {

    /**
     * Index 0 selects data and 1 selects errors; selectName returns -1 for any other name and
     * leaves that name unread.
     */
    private val fieldOptions = JsonReader.Options.of("data", "errors")

    override fun convert(value: ResponseBody): GraphQlResult<T> {
        // use closes the body once parsing ends, including when parsing throws.
        return value.use {
            val source = value.source()
            // The prefix is skipped only when present, so the reader always starts at the first
            // JSON token.
            if (source.rangeEquals(0, UTF8_BOM)) {
                source.skip(UTF8_BOM.size.toLong())
            }
            val reader = JsonReader.of(source)

            var graphQlResult: GraphQlResult<T>? = null

            reader.beginObject()
            // Example: {"data":null,"errors":[...]} reads data first and leaves graphQlResult
            // null, then the second-member step below yields Errors.
            if (reader.hasNext()) {
                when (reader.selectName(fieldOptions)) {
                    0 -> {
                        graphQlResult = readDataOrNull(reader)
                    }
                    1 -> {
                        // A JSON null errors value makes the adapter return null, which is
                        // rejected; an empty array still gives Errors with an empty list.
                        val errors = errorsJsonAdapter.fromJson(reader)
                            ?: error("Error response contained no errors")
                        graphQlResult = GraphQlResult.Errors(errors)
                    }
                    else -> {
                        error("Network response must have at least one response structure - either data or errors")
                    }
                }
            } else {
                error("Network response must have at least one response structure - either data or errors")
            }

            // a second name-value pair is read by the same rules unless data was already read
            if (reader.hasNext()) {
                // A Success from the first member means the second is skipped; otherwise, if the
                // second member is data, its result replaces whatever the first gave.
                when (graphQlResult) {
                    is GraphQlResult.Success<T> -> {
                        // data was already read, so the second pair is skipped
                        reader.skipName()
                        reader.skipValue()
                    }
                    else -> {
                        // no data read yet, so read the next block
                        when (reader.selectName(fieldOptions)) {
                            0 -> {
                                graphQlResult = readDataOrNull(reader)
                            }
                            1 -> {
                                val errors = errorsJsonAdapter.fromJson(reader)
                                    ?: error("Error response contained no errors")
                                graphQlResult = GraphQlResult.Errors(errors)
                            }
                            else -> {
                                error("Network response must have at least one response structure - either data or errors")
                            }
                        }
                    }
                }
            }

            // endObject expects the object to be finished, so a third top-level member makes Moshi
            // throw here.
            reader.endObject()

            // Null here means the last data read gave no result: either its value was null, or the
            // qualifier member was never found.
            graphQlResult ?: error("Response must have at least one block of data or errors")
        }
    }

    /**
     * Consumes a JSON null data value and returns null for it, which keeps the reader in step;
     * also returns null when a qualifier is set but never found.
     */
    private fun readDataOrNull(reader: JsonReader): GraphQlResult<T>? {
        var graphQlResult: GraphQlResult<T>? = null

        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
        } else {
            if (qualifier != null) {
                // The qualifier's name is the only option, so selectName returns 0 just for that
                // member.
                graphQlResult = readQualified(reader, JsonReader.Options.of(qualifier.name))
            } else {
                val block = readDataBlock(reader)
                graphQlResult = block
            }
        }

        return graphQlResult
    }

    /**
     * Reads the member named by the qualifier from this object, or else from the first object nested
     * in it that holds one; every other member is skipped with its value.
     */
    private fun readQualified(reader: JsonReader, qualifierOptions: JsonReader.Options): GraphQlResult<T>? {
        var graphQlResult: GraphQlResult<T>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A direct match read after a nested one replaces the nested result.
            if (reader.selectName(qualifierOptions) == 0) { // qualifier found
                graphQlResult = readDataBlock(reader)
            } else {
                // selectName leaves an unmatched name unread, so it must be skipped before the
                // value is handled.
                reader.skipName()
                // Example: for data {"viewer":{"customer":{...}}} with qualifier name customer,
                // this skips the viewer name, recurses into its object and decodes customer there.
                // Once a result exists, later nested objects are skipped whole.
                if (graphQlResult == null && reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                    graphQlResult = readQualified(reader, qualifierOptions)
                } else {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return graphQlResult
    }

    /**
     * dataAdapter is null-safe, so a JSON null here becomes a Success holding null through the
     * unchecked cast.
     */
    private fun readDataBlock(reader: JsonReader): GraphQlResult<T> {
        val data = dataAdapter.fromJson(reader)
        return GraphQlResult.Success(data as T)
    }
}

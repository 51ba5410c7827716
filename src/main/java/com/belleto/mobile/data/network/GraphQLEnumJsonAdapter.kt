/*
 * A Moshi enum adapter built by reflection from the enum class. The init block records each
 * constant's wire name, in declaration order, and builds a selection table from those names. The
 * wire name comes from the constant's @Json annotation when present, or else from its declared
 * name. Reading matches a JSON string against the table and returns the constant at the same
 * index, while writing looks the name up by ordinal.
 */
package com.belleto.mobile.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GraphQLEnumJsonAdapter(
    rawType: Class<out Any>,
    jsonMapper: Moshi
) : JsonAdapter<Any>() {
    private val stringListAdapter = jsonMapper.adapter<List<*>>(Types.newParameterizedType(List::class.java, String::class.java))

    private val nameStrings: Array<String>
    private val constants: Array<out Any>
    private val options: JsonReader.Options

    init {
        try {
            // enumConstants is null for a class that is not an enum, so checkNotNull stops
            // construction there.
            val constants = checkNotNull(rawType.enumConstants)
            val nameStrings = constants.map { constant ->
                val value = (constant as Enum<*>).name
                val annotation = rawType.getField(value).getAnnotation(Json::class.java)
                annotation?.name ?: value
            }
            this.nameStrings = nameStrings.toTypedArray()
            this.constants = constants
            this.options = JsonReader.Options.of(* this.nameStrings)
        } catch (e: NoSuchFieldException) {
            throw AssertionError("Missing field in " + rawType.name, e)
        }
    }

    override fun fromJson(reader: JsonReader): Any? {
        // selectString does not consume a value it fails to match, so nextString reads it
        // afterwards to name it in the error.
        val index = reader.selectString(options)
        if (index == -1) {
            val name = reader.nextString()
            val path = reader.path
            throw JsonDataException("Expected one of ${nameStrings.asList()} but was $name at path $path")
        }
        return constants[index]
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Ordinal indexing is valid because nameStrings follows enumConstants order.
        val name = nameStrings[(value as Enum<*>).ordinal]
        // Enum values are written as a two-element list tagged with "<enum>"
        stringListAdapter.toJson(writer, listOf("<enum>", name))
    }
}

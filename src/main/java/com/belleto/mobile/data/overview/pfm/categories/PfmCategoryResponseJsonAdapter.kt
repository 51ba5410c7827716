/*
 * Reads and writes one category object with the keys id, parentId and localizedCategoryName, and
 * maps the last of these to name. fromJson collects known keys into nullable locals in any order,
 * skips unknown keys, and checks the required values after endObject. id and name are required,
 * while parentId may be absent or null.
 */
package com.belleto.mobile.data.overview.pfm.categories

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PfmCategoryResponseJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<PfmCategoryResponse>() {

    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("id", "parentId", "localizedCategoryName")

    private val longAdapter: com.squareup.moshi.JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * The boxed Long type lets this adapter return null for a JSON null parentId instead of
     * failing.
     */
    private val nullableLongAdapter: com.squareup.moshi.JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "parentId")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): PfmCategoryResponse {
        reader.beginObject()
        var id_: Long? = null
        var parentId: Long? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null id fails here and the error names the JSON key; a missing id is
                    // caught only after the loop.
                    id_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> parentId = nullableLongAdapter.fromJson(reader)
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "localizedCategoryName", reader)
                }
            }
        }
        reader.endObject()
        // Example: {"localizedCategoryName":"Food","id":5,"x":1} yields id 5, parentId null and
        // name Food, and x is skipped; the same object without id throws.
        return PfmCategoryResponse(
                id = id_ ?: throw Util.missingProperty("id", "id", reader),
                parentId = parentId,
                name = name ?: throw Util.missingProperty("name", "localizedCategoryName", reader))
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: PfmCategoryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("parentId")
        // When parentId is null, the writer's serializeNulls setting decides whether the key is
        // written as null or left out.
        nullableLongAdapter.toJson(writer, value_.parentId)
        writer.name("localizedCategoryName")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PfmCategoryResponse)"
}

/*
 * Reads and writes a CardHolder as a JSON object with the string keys id and name, both required
 * and non-null. fromJson matches each key against a fixed option list, skips unknown keys, and
 * constructs the holder only after endObject, once it can tell an explicit null apart from an
 * absent key. toJson needs a non-null holder and writes id then name.
 */
package com.belleto.mobile.data.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class CardHolderJsonAdapter(moshi: Moshi) : JsonAdapter<CardHolder>() {
    /**
     * The branch numbers below depend on this order: id is 0 and name is 1.
     */
    private val options:JsonReader.Options = JsonReader.Options.of("id", "name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): CardHolder {
        var id: String? = null;
        var name: String? = null;
        reader.beginObject();
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader);
                    if (id == null) {
                        val exception = Util.unexpectedNull("id", "id", reader);
                        throw exception;
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader);
                    // For "name": null the error is raised at once, while a name key that is
                    // missing is caught after the loop.
                    if (name == null) {
                        val exception = Util.unexpectedNull("name", "name", reader);
                        throw exception;
                    }
                }
                -1 -> {
                    reader.skipName();
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        if (null == id) {
            val exception = Util.missingProperty("id", "id", reader);
            throw exception;
        }
        // E.g. {"id":"h1","junk":1} skips junk, then fails here because name was never seen.
        if (null == name) {
            val exception = Util.missingProperty("name", "name", reader);
            throw exception;
        }
        return CardHolder(id, name);
    }

    override fun toJson(writer: JsonWriter, value_: CardHolder?) {
        // A null holder throws NullPointerException; writing nullable values needs nullSafe()
        // around this adapter.
        Objects.requireNonNull<CardHolder>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        stringAdapter.toJson(writer, value_!!.id);
        writer.name("name");
        stringAdapter.toJson(writer, value_.name);
        writer.endObject();
    }

    override fun toString(): String {
        // 32 is the exact length of GeneratedJsonAdapter(CardHolder): 21 + 10 + 1.
        val sb = StringBuilder(32);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CardHolder");
        sb.append(')');
        return sb.toString();
    }

}

/*
 * Converts a CardAccount to and from a JSON object with the string keys id and ownerId, using
 * Moshi's streaming reader and writer. fromJson reads the object key by key, keeps each value in a
 * local, and builds the CardAccount only after the object is closed and both values are known.
 * toJson writes id then ownerId. Neither field may be null in either direction.
 */
package com.belleto.mobile.data.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class CardAccountJsonAdapter(moshi: Moshi) : JsonAdapter<CardAccount>() {
    /**
     * selectName returns the position in this list, so 0 means id and 1 means ownerId, matching
     * the when branches below.
     */
    private val options:JsonReader.Options = JsonReader.Options.of("id", "ownerId");
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): CardAccount {
        var id: String? = null;
        var ownerId: String? = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // A result of -1 means the key is not listed; its name and whole value are skipped, so
            // extra keys do not fail parsing.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader);
                    if (id == null) {
                        // An explicit JSON null is reported here as an unexpected null, separately
                        // from a key that never appears.
                        val exception = Util.unexpectedNull("id", "id", reader);
                        throw exception;
                    }
                }
                1 -> {
                    ownerId = stringAdapter.fromJson(reader);
                    if (ownerId == null) {
                        val exception = Util.unexpectedNull("ownerId", "ownerId", reader);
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
        // A missing key is only known once the whole object is read; e.g. {"id":"a"} passes the
        // loop and fails on ownerId.
        if (null == id) {
            val exception = Util.missingProperty("id", "id", reader);
            throw exception;
        }
        if (null == ownerId) {
            val exception = Util.missingProperty("ownerId", "ownerId", reader);
            throw exception;
        }
        return CardAccount(id, ownerId);
    }

    override fun toJson(writer: JsonWriter, value_: CardAccount?) {
        Objects.requireNonNull<CardAccount>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        stringAdapter.toJson(writer, value_!!.id);
        writer.name("ownerId");
        stringAdapter.toJson(writer, value_.ownerId);
        writer.endObject();
    }

    override fun toString(): String {
        // Capacity 33 is the exact length of GeneratedJsonAdapter(CardAccount): 21 + 11 + 1
        // characters.
        val sb = StringBuilder(33);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CardAccount");
        sb.append(')');
        return sb.toString();
    }

}

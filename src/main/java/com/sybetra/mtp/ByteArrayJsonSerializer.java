/*
 * Gson adapter that writes a ByteArray as a single JSON string from toHexString and rebuilds one
 * from a string value with ByteArray.of.
 */
package com.sybetra.mtp;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

/**
 * In/Out ByteArray value to json string , Use HexString
 */
class ByteArrayJsonSerializer
    implements JsonSerializer<ByteArray>, JsonDeserializer<ByteArray> {

    /**
     * The whole array becomes one primitive string, not a JSON array of numbers.
     */
    @Override
    public JsonElement serialize(ByteArray src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toHexString());
    }

    /**
     * The element is read with getAsString, so the JSON value is expected to be a string.
     */
    @Override
    public ByteArray deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return ByteArray.of(json.getAsString());
    }
}

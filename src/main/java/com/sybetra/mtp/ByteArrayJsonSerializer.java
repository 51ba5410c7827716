package com.sybetra.mtp;

import java.lang.reflect.Type;

import gson.JsonDeserializationContext;
import gson.JsonDeserializer;
import gson.JsonElement;
import gson.JsonPrimitive;
import gson.JsonSerializationContext;
import gson.JsonSerializer;

/**
 * In/Out ByteArray value to json string , Use HexString
 */
class ByteArrayJsonSerializer
    implements JsonSerializer<ByteArray>, JsonDeserializer<ByteArray> {

    /**
     * A ByteArray is written as the JSON string returned by toHexString.
     */
    @Override
    public JsonElement serialize(ByteArray src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toHexString());
    }

    /**
     * Reads the element with getAsString, so it expects the string form that serialize produces.
     */
    @Override
    public ByteArray deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return ByteArray.of(json.getAsString());
    }
}

/*
 * Converts java.util.Currency to and from a JSON string holding its currency code, such as "EUR",
 * for Gson.
 */
package com.sybetra.mtp;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Currency;

class CurrencyJsonSerializer implements JsonSerializer<Currency>, JsonDeserializer<Currency> {

    public CurrencyJsonSerializer() {}

    @Override
    public JsonElement serialize(Currency src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getCurrencyCode());
    }

    @Override
    public Currency deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Currency.getInstance throws IllegalArgumentException for an unknown code, and the
        // exception propagates out of the Gson parse.
        return Currency.getInstance(json.getAsString());
    }
}

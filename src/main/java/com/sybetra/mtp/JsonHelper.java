package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.Currency;

final class JsonHelper {

    private static final String TAG = "c4";

    /***
     * Creates basic Gson builder with {@link ByteArray} support.
     *
     * @return Gson builder, extended with extra configuration enabling support for
     * {@link ByteArray} class
     */
    private static GsonBuilder createBaseGson() {
        GsonBuilder builder = new GsonBuilder();

        // a ByteArray serialization and deserialization handling
        builder.registerTypeAdapter(ByteArray.class, new ByteArrayJsonSerializer());

        return builder;
    }

    /***
     * Creates Gson instance which serializes and deserializes java.util.Currency class.
     *
     * @return Gson instance for serializing Currency.class.
     */
    public static Gson createCurrencyGson() {
        GsonBuilder builder = createBaseGson();

        // create a builder which serializes complex objects
        builder.enableComplexMapKeySerialization();

        // If we want to allow serialization of Currency instances.
        builder.registerTypeAdapter(Currency.class, new CurrencyJsonSerializer());

        return builder.create();
    }

    /**
     * Gson with ByteArray support only, without the Currency adapter or complex map keys.
     */
    public static Gson createGson() {
        GsonBuilder builder = createBaseGson();

        return builder.create();
    }

    /***
     * Returns pretty json string from the given json data.
     *
     * @param data {@link String} json data.
     * @param indentCount int indent count.
     * @return Pretty json string, or the raw parameter {@link String} if the given string is
     * not json formatted.
     */
    public static String prettyPrintJson(String data, int indentCount) {
        String result = "";

        // Null or empty input returns an empty string, not the input.
        if (TextUtils.isEmpty(data)) {
            return result;
        }

        try {
            // A separate pretty-printing Gson without the ByteArray adapter. It only reformats an
            // already parsed tree.
            GsonBuilder builder = new GsonBuilder();
            Gson parserGson = builder.setPrettyPrinting().create();

            // Parse GSON with pretty printing.
            JsonParser parser = new JsonParser();
            JsonElement json = parser.parse(data);
            result = parserGson.toJson(json);

            // Indent result.
            StringBuilder indent = new StringBuilder();
            // A zero or negative count adds no indent.
            for (int idx = 0; idx < indentCount; ++idx) {
                indent.append("\t");
            }

            // The multiline anchor prefixes every line, so indentCount 2 puts two tabs before each
            // line, including the first.
            result = result.replaceAll("(?m)^", indent.toString());

        } catch (JsonSyntaxException e) {
            // Given data was not a valid JSON.
            MtpLogger.logWithCode(
                    TAG, 501, "Failed to create pretty JSON string from: %s, exception: %s",
                    data, e.getMessage()
            );

            // Return the raw string.
            result = data;
        }

        return result;
    }
}

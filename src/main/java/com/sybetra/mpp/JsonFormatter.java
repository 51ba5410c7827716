/*
 * Pretty-prints a JSON string and indents every line by the requested number of tabs. Null or
 * empty input gives an empty string, and input that fails to parse is returned unchanged.
 */
package com.sybetra.mpp;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import json.JsonTreeReader;
import json.JsonWriterBuilder;

final class JsonFormatter {

    public static String indent(String payload, int levels) {
        if (!TextUtils.isEmpty(payload)) {
            try {
                String json = new JsonWriterBuilder().prettyPrinting().build().toJson(JsonTreeReader.parse(payload));

                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < levels; i++) {
                    sb.append("\t");
                }

                // The multiline ^ matches at every line start, so levels = 2 puts two tabs before
                // each line.
                return json.replaceAll("(?m)^", sb.toString());
            } catch (JsonSyntaxException e) {
                e.getMessage();
                // Show raw data...
                return payload;
            }
        }

        return "";
    }
}

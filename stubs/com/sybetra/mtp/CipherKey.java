package com.sybetra.mtp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;

import java.io.Reader;

/**
 * Stand-in: Gson (com.google.gson.Gson) under the name the wallet library's code gives it, with the
 * method names that code calls. Each call hands on to the wrapped Gson.
 */
public final class CipherKey {

    private final Gson gson;

    public CipherKey(Gson gson) {
        this.gson = gson;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(Reader json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(JsonReader json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromString(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromReader(Reader json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T deserialize(Reader json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromTree(JsonElement json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromTree(json.JsonNode json, Class<T> type) {
        return gson.fromJson(json.toJsonElement(), type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public String visit(Object value) {
        return gson.toJson(value);
    }
}

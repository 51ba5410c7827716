package json;

import com.google.gson.Gson;

/**
 * Stand-in: Gson (com.google.gson.Gson) under the name the wallet library's code gives it. Each
 * call hands on to a plain Gson.
 */
public final class JsonConverter {

    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}

package json;

import com.google.gson.JsonArray;

/**
 * Stand-in: Gson's JSON array (com.google.gson.JsonArray) under the name the wallet library's
 * code gives it.
 */
public final class JsonList extends JsonNode {

    public JsonList() {
        this(new JsonArray());
    }

    JsonList(JsonArray array) {
        super(array);
    }

    public void add(String value) {
        ((JsonArray) element).add(value);
    }
}

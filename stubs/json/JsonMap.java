package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in: Gson's JSON object (com.google.gson.JsonObject) under the name the wallet library's
 * code gives it.
 */
public final class JsonMap extends JsonNode {

    public JsonMap() {
        this(new JsonObject());
    }

    JsonMap(JsonObject object) {
        super(object);
    }

    private JsonObject object() {
        return (JsonObject) element;
    }

    public JsonNode get(String name) {
        return of(object().get(name));
    }

    public JsonMap getMap(String name) {
        JsonElement value = object().get(name);
        return value != null && value.isJsonObject() ? new JsonMap(value.getAsJsonObject()) : null;
    }

    /**
     * A null value throws here, while Gson's JsonObject.add stores JsonNull for null.
     */
    public void put(String name, JsonNode value) {
        object().add(name, value.element);
    }

    public void remove(String name) {
        object().remove(name);
    }
}

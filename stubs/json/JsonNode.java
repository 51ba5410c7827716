package json;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Stand-in: Gson's JSON tree node (com.google.gson.JsonElement) under the name the wallet
 * library's code gives it; it holds a JsonElement and reads and writes as one.
 */
@JsonAdapter(JsonNode.Adapter.class)
public class JsonNode {

    /**
     * Unlike Gson's JsonElement, no equals, hashCode or toString is overridden here, so nodes
     * compare by identity and don't print as JSON.
     */
    final JsonElement element;

    JsonNode(JsonElement element) {
        this.element = element;
    }

    public static JsonNode of(JsonElement element) {
        if (element != null && element.isJsonObject()) {
            return new JsonMap(element.getAsJsonObject());
        }
        if (element != null && element.isJsonArray()) {
            return new JsonList(element.getAsJsonArray());
        }
        return element == null ? null : new JsonNode(element);
    }

    public JsonElement toJsonElement() {
        return element;
    }

    public boolean isNull() {
        return element.isJsonNull();
    }

    public String getAsString() {
        return element.getAsString();
    }

    public JsonMap getAsMap() {
        return new JsonMap(element.getAsJsonObject());
    }

    static final class Adapter extends TypeAdapter<JsonNode> {
        @Override
        public void write(JsonWriter out, JsonNode value) throws IOException {
            Streams.write(value.element, out);
        }

        @Override
        public JsonNode read(JsonReader in) throws IOException {
            return of(Streams.parse(in));
        }
    }
}

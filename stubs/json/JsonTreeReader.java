package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Stand-in: Gson's JsonParser under the name the wallet library's code gives it; parse hands on
 * to JsonParser.parseString.
 */
public final class JsonTreeReader {

    private JsonTreeReader() {
    }

    public static JsonElement parse(String json) {
        return JsonParser.parseString(json);
    }
}

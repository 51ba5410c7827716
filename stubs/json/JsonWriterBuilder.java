package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Stand-in: Gson's GsonBuilder under the name the wallet library's code gives it; each call hands
 * on to a GsonBuilder.
 */
public final class JsonWriterBuilder {

    private final GsonBuilder builder = new GsonBuilder();

    public JsonWriterBuilder prettyPrinting() {
        builder.setPrettyPrinting();
        return this;
    }

    public Gson build() {
        return builder.create();
    }
}

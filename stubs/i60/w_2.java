package i60;

import java.util.Set;

import okhttp3.HttpUrl;

/**
 * OkHttp's HttpUrl under the short name the code uses, with the short member names; it holds the
 * real url (url).
 */
public final class w_2 {
    /** HttpUrl's companion: f(text) parses, giving null for a malformed url. */
    public static final Companion l = new Companion();

    public final HttpUrl url;

    public w_2(HttpUrl url) {
        this.url = url;
    }

    /** fragment */
    public String b() {
        return url.fragment();
    }

    /** encodedPath */
    public String d() {
        return url.encodedPath();
    }

    /** newBuilder */
    public a_2 k() {
        return new a_2(url.newBuilder());
    }

    /** queryParameter */
    public String p(String name) {
        return url.queryParameter(name);
    }

    /** queryParameterNames */
    public Set<String> q() {
        return url.queryParameterNames();
    }

    @Override
    public String toString() {
        return url.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof w_2 && ((w_2) other).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    public static final class Companion {
        public w_2 f(String text) {
            HttpUrl parsed = HttpUrl.parse(text);
            return parsed == null ? null : new w_2(parsed);
        }
    }

    /** HttpUrl.Builder: t removes a query parameter, d adds one, e builds. */
    public static final class a_2 {
        public final HttpUrl.Builder builder;

        public a_2(HttpUrl.Builder builder) {
            this.builder = builder;
        }

        public a_2 d(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        public w_2 e() {
            return new w_2(builder.build());
        }

        public a_2 t(String name) {
            builder.removeAllQueryParameters(name);
            return this;
        }
    }
}

package i60;

import okhttp3.Request;

/** OkHttp's Request under the short name the code uses; it holds the real request. */
public final class c0_2 {
    public final Request request;

    public c0_2(Request request) {
        this.request = request;
    }

    /** newBuilder */
    public a_2 i() {
        return new a_2(request.newBuilder());
    }

    @Override
    public String toString() {
        return request.toString();
    }

    /** OkHttp's Request.Builder: a(name, value) is addHeader, b() is build. */
    public static final class a_2 {
        public final Request.Builder builder;

        public a_2(Request.Builder builder) {
            this.builder = builder;
        }

        public a_2 a(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public c0_2 b() {
            return new c0_2(builder.build());
        }
    }
}

package i60;

import okhttp3.Response;

/** OkHttp's Response under the short name the code uses; it holds the real response. */
public final class e0_2 {
    public final Response response;

    public e0_2(Response response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return response.toString();
    }
}

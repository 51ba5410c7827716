package i60;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * OkHttp's Interceptor under the short name the code uses: a(chain) intercepts; OkHttp's
 * intercept(chain) hands on to it, so such an interceptor is added to a real OkHttpClient.
 */
public interface x_2 extends Interceptor {
    e0_2 a(a_2 chain) throws IOException;

    @Override
    default Response intercept(final Interceptor.Chain chain) throws IOException {
        return a(new a_2() {
            @Override
            public c0_2 h() {
                return new c0_2(chain.request());
            }

            @Override
            public e0_2 a(c0_2 request) throws IOException {
                return new e0_2(chain.proceed(request.request));
            }
        }).response;
    }

    /** OkHttp's Interceptor.Chain: h() is request(), a(request) is proceed(request). */
    interface a_2 {
        c0_2 h();

        e0_2 a(c0_2 request) throws IOException;
    }
}

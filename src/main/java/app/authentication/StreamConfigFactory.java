package app.authentication;

import a40.d_2;

import f50.a_2;

import okhttp3.Request;

import kotlin.jvm.functions.Function1;

/**
 * Builds AddJsonContentTypeInterceptor around the single Function1 value taken from source, with a new
 * interceptor per get() call.
 */
public final class StreamConfigFactory implements d_2<AddJsonContentTypeInterceptor> {

    public final a_2<Function1<Request.Builder, Request.Builder>> source;

    public StreamConfigFactory(a_2<Function1<Request.Builder, Request.Builder>> provider) {
        this.source = provider;
    }

    public static StreamConfigFactory create(a_2<Function1<Request.Builder, Request.Builder>> provider) {
        return new StreamConfigFactory(provider);
    }

    public static AddJsonContentTypeInterceptor newInstance(Function1<Request.Builder, Request.Builder> function1) {
        return new AddJsonContentTypeInterceptor(function1);
    }

    @Override
    public AddJsonContentTypeInterceptor get() {
        return newInstance(this.source.get());
    }
}

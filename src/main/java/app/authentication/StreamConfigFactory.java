package app.authentication;

import a40.d_2;

import f50.a_2;

import i60.c0_2;

import kotlin.jvm.functions.Function1;

/**
 * Builds AddJsonContentTypeInterceptor around the single Function1 value taken from source, with a new
 * interceptor per get() call.
 */
public final class StreamConfigFactory implements d_2<AddJsonContentTypeInterceptor> {

    public final a_2<Function1<c0_2.a_2, c0_2.a_2>> source;

    public StreamConfigFactory(a_2<Function1<c0_2.a_2, c0_2.a_2>> provider) {
        this.source = provider;
    }

    public static StreamConfigFactory create(a_2<Function1<c0_2.a_2, c0_2.a_2>> provider) {
        return new StreamConfigFactory(provider);
    }

    public static AddJsonContentTypeInterceptor newInstance(Function1<c0_2.a_2, c0_2.a_2> function1) {
        return new AddJsonContentTypeInterceptor(function1);
    }

    @Override
    public AddJsonContentTypeInterceptor get() {
        return newInstance(this.source.get());
    }
}

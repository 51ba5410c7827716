/*
 * The Function1 maps one Request.Builder to another, and the factory only passes it through
 * without calling or checking it. create builds the factory from a provider, while newInstance
 * builds an interceptor straight from a function.
 */
package app.authentication;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Request;

import kotlin.jvm.functions.Function1;

/**
 * Builds AddJsonContentTypeInterceptor around the single Function1 value taken from source, with a new
 * interceptor per get() call.
 */
public final class StreamConfigFactory implements Factory<AddJsonContentTypeInterceptor> {

    public final Provider<Function1<Request.Builder, Request.Builder>> source;

    public StreamConfigFactory(Provider<Function1<Request.Builder, Request.Builder>> provider) {
        this.source = provider;
    }

    public static StreamConfigFactory create(Provider<Function1<Request.Builder, Request.Builder>> provider) {
        return new StreamConfigFactory(provider);
    }

    public static AddJsonContentTypeInterceptor newInstance(Function1<Request.Builder, Request.Builder> function1) {
        return new AddJsonContentTypeInterceptor(function1);
    }

    @Override
    public AddJsonContentTypeInterceptor get() {
        // source.get() runs anew on each call, so a provider that returns different functions
        // yields interceptors that behave differently.
        return newInstance(this.source.get());
    }
}

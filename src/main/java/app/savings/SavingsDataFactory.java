/*
 * Dagger factory that wraps a ServicesFlow from its provider in a new SavingsFlow on each get()
 * call. newInstance does the same for a ServicesFlow given directly.
 */
package app.savings;

import dagger.internal.Factory;

import app.factory.services.ServicesFlow;

import javax.inject.Provider;

public final class SavingsDataFactory implements Factory<SavingsFlow> {
    public final Provider<ServicesFlow> source;

    public SavingsDataFactory(Provider<ServicesFlow> provider) {
        this.source = provider;
    }

    public static SavingsDataFactory create(Provider<ServicesFlow> provider) {
        return new SavingsDataFactory(provider);
    }

    public static SavingsFlow newInstance(ServicesFlow servicesFlow) {
        return new SavingsFlow(servicesFlow);
    }

    @Override
    public SavingsFlow get() {
        return newInstance(this.source.get());
    }
}

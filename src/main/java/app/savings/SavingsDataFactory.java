package app.savings;

import a40.d_2;

import app.factory.services.ServicesFlow;

import f50.a_2;

/**
 * Wraps a ServicesFlow in a SavingsFlow. Each get() call produces a new SavingsFlow.
 */
public final class SavingsDataFactory implements d_2<SavingsFlow> {
    public final a_2<ServicesFlow> source;

    public SavingsDataFactory(a_2<ServicesFlow> provider) {
        this.source = provider;
    }

    public static SavingsDataFactory create(a_2<ServicesFlow> provider) {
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

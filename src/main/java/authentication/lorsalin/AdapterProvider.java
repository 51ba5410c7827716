/*
 * Dagger factory that builds a PinCalculatorLoginComponentHolder around a
 * PinCalculatorLoginMethodComponent.Factory: create only wraps the provider, and get resolves it
 * and passes the result to newInstance, which calls the holder's constructor.
 */
package authentication.lorsalin;

import dagger.internal.Factory;

import app.lorsalin.login.PinCalculatorLoginMethodComponent;

import javax.inject.Provider;

public final class AdapterProvider implements Factory<PinCalculatorLoginComponentHolder> {
    public final Provider<PinCalculatorLoginMethodComponent.Factory> provider;

    public AdapterProvider(Provider<PinCalculatorLoginMethodComponent.Factory> provider) {
        this.provider = provider;
    }

    public static AdapterProvider create(Provider<PinCalculatorLoginMethodComponent.Factory> provider) {
        return new AdapterProvider(provider);
    }

    public static PinCalculatorLoginComponentHolder newInstance(PinCalculatorLoginMethodComponent.Factory factory) {
        return new PinCalculatorLoginComponentHolder(factory);
    }

    @Override
    public PinCalculatorLoginComponentHolder get() {
        // The provider is resolved on every call, so each get returns a newly constructed holder
        // rather than a cached one.
        return newInstance(this.provider.get());
    }

}

package authentication.lorsalin;

import dagger.internal.Factory;

import app.lorsalin.login.LorsaLinLoginMethodComponent;

import javax.inject.Provider;

/**
 * Each get fetches a fresh factory from the provider and wraps it in a new holder.
 */
public final class AdapterProvider implements Factory<LorsaLinLoginComponentHolder> {
    public final Provider<LorsaLinLoginMethodComponent.Factory> provider;

    public AdapterProvider(Provider<LorsaLinLoginMethodComponent.Factory> provider) {
        this.provider = provider;
    }

    public static AdapterProvider create(Provider<LorsaLinLoginMethodComponent.Factory> provider) {
        return new AdapterProvider(provider);
    }

    /**
     * Lets the holder be built directly from a factory, without a provider.
     */
    public static LorsaLinLoginComponentHolder newInstance(LorsaLinLoginMethodComponent.Factory factory) {
        return new LorsaLinLoginComponentHolder(factory);
    }

    @Override
    public LorsaLinLoginComponentHolder get() {
        return newInstance(this.provider.get());
    }

}

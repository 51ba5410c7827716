/*
 * Dagger factory that builds a PinCalculatorLoginMethodPresenter from a ScreenContract: get
 * resolves the stored provider and passes its value to newInstance, which calls the presenter
 * constructor.
 */
package authentication.lorsalin;

import dagger.internal.Factory;

import app.wiring.authentication.ScreenContract;

import javax.inject.Provider;

public final class KeyProvider implements Factory<PinCalculatorLoginMethodPresenter> {


    public final Provider<ScreenContract> provider;


    public KeyProvider(Provider<ScreenContract> provider) {
        this.provider = provider;
    }

    public static KeyProvider create(Provider<ScreenContract> provider) {
        return new KeyProvider(provider);
    }

    public static PinCalculatorLoginMethodPresenter newInstance(ScreenContract screenContract) {
        return new PinCalculatorLoginMethodPresenter(screenContract);
    }

    @Override
    public PinCalculatorLoginMethodPresenter get() {
        // A new presenter is built on each call; only the ScreenContract provider's scoping
        // decides whether presenters share a contract.
        return newInstance(this.provider.get());
    }

}

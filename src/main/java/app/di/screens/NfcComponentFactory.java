/*
 * Makes NfcComponent objects from a ScreenRouter.ScreenRouterBuilder. get() fetches the builder
 * from the stored provider, and of() passes it to the NfcComponent constructor.
 */
package app.di.screens;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.presenters.screens.ScreenRouter;

public final class NfcComponentFactory implements Factory<NfcComponent> {
    public final Provider<ScreenRouter.ScreenRouterBuilder> provider;

    public NfcComponentFactory(Provider<ScreenRouter.ScreenRouterBuilder> provider) {
        this.provider = provider;
    }

    public static NfcComponentFactory create(Provider<ScreenRouter.ScreenRouterBuilder> provider) {
        return new NfcComponentFactory(provider);
    }

    public static NfcComponent of(ScreenRouter.ScreenRouterBuilder screenRouterBuilder) {
        return new NfcComponent(screenRouterBuilder);
    }

    @Override
    public NfcComponent get() {
        // The provider is looked up once per call, and this factory caches no component.
        return of(this.provider.get());
    }
}

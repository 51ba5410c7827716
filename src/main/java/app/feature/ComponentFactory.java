/*
 * Builds ScreenPresenter instances for Dagger. The constructor and create only store three
 * providers, so nothing is requested from them until get() runs. get() then takes one
 * RouterInteractor, one ViewDetails and one ViewManager and hands them to the static assemble
 * method, which calls the ScreenPresenter constructor with them in that order.
 */
package app.feature;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComponentFactory implements Factory<ScreenPresenter> {
    /**
     * Supplies the RouterInteractor, which is the first ScreenPresenter argument.
     */
    public final Provider<RouterInteractor<?>> busProvider;
    public final Provider<ViewDetails> configProvider;
    public final Provider<ViewManager> settingsProvider;

    public ComponentFactory(
            Provider<RouterInteractor<?>> provider,
            Provider<ViewDetails> provider2,
            Provider<ViewManager> provider3
    ) {
        this.busProvider = provider;
        this.configProvider = provider2;
        this.settingsProvider = provider3;
    }

    public static ComponentFactory create(
            Provider<RouterInteractor<?>> provider,
            Provider<ViewDetails> provider2,
            Provider<ViewManager> provider3
    ) {
        return new ComponentFactory(provider, provider2, provider3);
    }

    public static ScreenPresenter assemble(
            RouterInteractor<?> interactor,
            ViewDetails details,
            ViewManager manager
    ) {
        return new ScreenPresenter(interactor, details, manager);
    }

    @Override
    public ScreenPresenter get() {
        // The providers are queried in constructor-argument order on every call, and each call
        // constructs a new ScreenPresenter.
        return assemble(
                this.busProvider.get(),
                this.configProvider.get(),
                this.settingsProvider.get()
        );
    }
}

/*
 * Supplies InteractorController instances through Dagger's Factory interface from three providers:
 * a router interactor, view details and a view manager. Each get call draws one value from every
 * provider and returns a new controller, with nothing cached between calls.
 */
package app.analytics;

import app.router.RouterInteractor;

import app.common.ViewDetails;

import app.common.ViewManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConverterFactory implements Factory<InteractorController> {
    public final Provider<ViewDetails> configProvider;
    public final Provider<RouterInteractor<?>> managerProvider;
    public final Provider<ViewManager> settingsProvider;

    /**
     * The fields are declared in a different order from these parameters. Create, newInstance and
     * get all follow this parameter order, so any change must keep all four aligned.
     */
    public ConverterFactory(Provider<RouterInteractor<?>> managerProvider, Provider<ViewDetails> configProvider, Provider<ViewManager> settingsProvider) {
        this.managerProvider = managerProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ConverterFactory create(Provider<RouterInteractor<?>> managerProvider, Provider<ViewDetails> configProvider, Provider<ViewManager> settingsProvider) {
        return new ConverterFactory(managerProvider, configProvider, settingsProvider);
    }

    public static InteractorController newInstance(RouterInteractor<?> manager, ViewDetails config, ViewManager settings) {
        return new InteractorController(manager, config, settings);
    }

    @Override
    public InteractorController get() {
        return newInstance(this.managerProvider.get(), this.configProvider.get(), this.settingsProvider.get());
    }
}

/*
 * Builds AppWidgetUpdater objects for Dagger from three providers: an Application, a
 * DeviceRepository and a WidgetRepository. create and the constructor only keep the providers.
 * get() draws one value from each and passes them to assemble, which calls the AppWidgetUpdater
 * constructor in that order.
 */
package app.widget;

import android.app.Application;
import app.device3.DeviceRepository;
import app.widget4.WidgetRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppComponentFactory implements Factory<AppWidgetUpdater> {
    public final Provider<Application> applicationProvider;
    /**
     * Supplies the DeviceRepository, and storageProvider below supplies the WidgetRepository.
     */
    public final Provider<DeviceRepository> preferencesProvider;
    public final Provider<WidgetRepository> storageProvider;

    public AppComponentFactory(
            Provider<Application> provider,
            Provider<DeviceRepository> provider2,
            Provider<WidgetRepository> provider3
    ) {
        this.applicationProvider = provider;
        this.preferencesProvider = provider2;
        this.storageProvider = provider3;
    }

    public static AppComponentFactory create(
            Provider<Application> provider,
            Provider<DeviceRepository> provider2,
            Provider<WidgetRepository> provider3
    ) {
        return new AppComponentFactory(provider, provider2, provider3);
    }

    /**
     * Lets a caller that already holds all three dependencies build an AppWidgetUpdater without a
     * factory or providers.
     */
    public static AppWidgetUpdater assemble(
            Application application,
            DeviceRepository preferences,
            WidgetRepository storage
    ) {
        return new AppWidgetUpdater(application, preferences, storage);
    }

    @Override
    public AppWidgetUpdater get() {
        // Each call queries all three providers afresh and constructs a new AppWidgetUpdater.
        return assemble(
                this.applicationProvider.get(),
                this.preferencesProvider.get(),
                this.storageProvider.get()
        );
    }
}

/*
 * Supplies LoadingMessages to Dagger, constructing a new one on each get() call around the Android
 * Application obtained from the stored provider.
 */
package app.payment.form;

import android.app.Application;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ApplicationFactory implements Factory<LoadingMessages> {
    public final Provider<Application> source;

    public ApplicationFactory(Provider<Application> provider) {
        this.source = provider;
    }

    public static ApplicationFactory create(Provider<Application> provider) {
        return new ApplicationFactory(provider);
    }

    /**
     * Needs only the Application, so it can be called directly wherever one is available.
     */
    public static LoadingMessages provide(Application application) {
        return new LoadingMessages(application);
    }

    @Override
    public LoadingMessages get() {
        return provide(this.source.get());
    }
}

package app.di.checks;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Observable;
import app.router.StreamProvider;

/**
 * On every get(), pairs a ObdeLinComponent with a StreamProvider of Boolean observables into
 * a new ObdeLinPlugin.
 */
public final class CheckWithToggleFactory implements Factory<ObdeLinPlugin> {
    public final Provider<ObdeLinComponent> checkProvider;
    public final Provider<StreamProvider<Observable<Boolean>>> toggleProvider;

    public CheckWithToggleFactory(Provider<ObdeLinComponent> provider, Provider<StreamProvider<Observable<Boolean>>> provider2) {
        this.checkProvider = provider;
        this.toggleProvider = provider2;
    }

    public static CheckWithToggleFactory create(Provider<ObdeLinComponent> provider, Provider<StreamProvider<Observable<Boolean>>> provider2) {
        return new CheckWithToggleFactory(provider, provider2);
    }

    public static ObdeLinPlugin of(ObdeLinComponent obdeLinComponent, StreamProvider<Observable<Boolean>> streamProvider) {
        return new ObdeLinPlugin(obdeLinComponent, streamProvider);
    }

    @Override
    public ObdeLinPlugin get() {
        // checkProvider supplies the component and toggleProvider the stream, in the order the
        // ObdeLinPlugin constructor takes them.
        return of(this.checkProvider.get(), this.toggleProvider.get());
    }
}

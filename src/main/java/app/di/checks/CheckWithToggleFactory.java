/*
 * Creates a BleedingEdgePlugin from a BleedingEdgeComponent and a StreamProvider of Boolean
 * observables. Both providers are kept until get(), which resolves the component first and the
 * stream provider second before calling of().
 */
package app.di.checks;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Observable;
import app.router.StreamProvider;

public final class CheckWithToggleFactory implements Factory<BleedingEdgePlugin> {
    /**
     * Supplies the BleedingEdgeComponent, the plugin's first constructor argument.
     */
    public final Provider<BleedingEdgeComponent> checkProvider;
    /**
     * Supplies the StreamProvider<Observable<Boolean>> that is passed on to the plugin. The
     * factory itself never reads the stream.
     */
    public final Provider<StreamProvider<Observable<Boolean>>> toggleProvider;

    public CheckWithToggleFactory(Provider<BleedingEdgeComponent> provider, Provider<StreamProvider<Observable<Boolean>>> provider2) {
        this.checkProvider = provider;
        this.toggleProvider = provider2;
    }

    public static CheckWithToggleFactory create(Provider<BleedingEdgeComponent> provider, Provider<StreamProvider<Observable<Boolean>>> provider2) {
        return new CheckWithToggleFactory(provider, provider2);
    }

    public static BleedingEdgePlugin of(BleedingEdgeComponent bleedingEdgeComponent, StreamProvider<Observable<Boolean>> streamProvider) {
        return new BleedingEdgePlugin(bleedingEdgeComponent, streamProvider);
    }

    @Override
    public BleedingEdgePlugin get() {
        return of(this.checkProvider.get(), this.toggleProvider.get());
    }
}

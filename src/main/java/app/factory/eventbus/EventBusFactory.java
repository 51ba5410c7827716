/*
 * Turns a map of FlowRunner instances keyed by Class into a FlowExecutionSource typed on
 * RootInteractor by passing the map to FlowFactoryKt.create. get() resolves the map from its
 * single provider and delegates to the static newInstance, which can also be called directly with
 * a prepared map.
 */
package app.factory.eventbus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.flow2.FlowExecutionSource;

import app.flow2.FlowRunner;

import app.root.RootInteractor;

import javax.inject.Provider;

import java.util.Map;

public final class EventBusFactory implements
        Factory<FlowExecutionSource<RootInteractor>> {
    /**
     * The wildcard generics let runners with any type arguments share one map under their Class
     * keys.
     */
    public final Provider<Map<Class<?>, FlowRunner<?, ?, ?>>> mapProvider;

    public EventBusFactory(Provider<Map<Class<?>, FlowRunner<?, ?, ?>>> provider) {
        this.mapProvider = provider;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public FlowExecutionSource<RootInteractor> get() {
        return newInstance(this.mapProvider.get());
    }

    public static EventBusFactory create(
            Provider<Map<Class<?>, FlowRunner<?, ?, ?>>> provider) {
        return new EventBusFactory(provider);
    }

    public static FlowExecutionSource<RootInteractor> newInstance(
            Map<Class<?>, FlowRunner<?, ?, ?>> map) {
        // The map is resolved again on every get(). The result of FlowFactoryKt.create goes
        // through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(FlowFactoryKt.create(map));
    }
}

/*
 * Supplies the ViewDetails for wallet payment through
 * WalletPaymentModule.createWalletPaymentPresentation. It takes the presenter factory map and the
 * ViewListener set, and a null result is rejected with NullPointerException.
 */
package app.di.bindings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;

import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class BindingDispatcherFactory implements Factory<ViewDetails> {
    public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;
    public final Provider<Set<ViewListener>> setProvider;

    public BindingDispatcherFactory(Provider<Map<Class<?>, PresenterFactory>> provider, Provider<Set<ViewListener>> listenersProvider) {
        this.mapProvider = provider;
        this.setProvider = listenersProvider;
    }

    public static BindingDispatcherFactory create(Provider<Map<Class<?>, PresenterFactory>> provider, Provider<Set<ViewListener>> listenersProvider) {
        return new BindingDispatcherFactory(provider, listenersProvider);
    }

    public static ViewDetails provideDispatcher(Map<Class<?>, PresenterFactory> map, Provider<Set<ViewListener>> provider) {
        return Preconditions.checkNotNullFromProvides(WalletPaymentModule.createWalletPaymentPresentation(map, provider));
    }

    @Override
    public ViewDetails get() {
        // Only the map is resolved per get call. The set provider itself goes to the module, which
        // decides when the listeners are obtained.
        return provideDispatcher(this.mapProvider.get(), this.setProvider);
    }
}

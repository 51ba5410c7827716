package app.di.bindings;

import a40.d_2;
import a40.h_2;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;

import f50.a_2;

import java.util.Map;
import java.util.Set;

public final class BindingDispatcherFactory implements d_2<ViewDetails> {
    public final a_2<Map<Class<?>, PresenterFactory>> mapProvider;
    public final a_2<Set<ViewListener>> setProvider;

    /**
     * Parameter order is presenter map, then listener set.
     */
    public BindingDispatcherFactory(a_2<Map<Class<?>, PresenterFactory>> provider, a_2<Set<ViewListener>> listenersProvider) {
        this.mapProvider = provider;
        this.setProvider = listenersProvider;
    }

    public static BindingDispatcherFactory create(a_2<Map<Class<?>, PresenterFactory>> provider, a_2<Set<ViewListener>> listenersProvider) {
        return new BindingDispatcherFactory(provider, listenersProvider);
    }

    public static ViewDetails provideDispatcher(Map<Class<?>, PresenterFactory> map, a_2<Set<ViewListener>> provider) {
        return h_2.d(WalletPaymentModule.createWalletPaymentPresentation(map, provider));
    }

    @Override
    public ViewDetails get() {
        // Same shape as CardDispatcherFactory but built through WalletPaymentModule; the map is
        // resolved here while the listener set is passed as its provider.
        return provideDispatcher(this.mapProvider.get(), this.setProvider);
    }
}

package app.carddetails;

import a40.h_2;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;

import f50.a_2;

import java.util.Map;
import java.util.Set;

public final class CardDispatcherFactory implements a40.d_2<ViewDetails> {
    public final a_2<Map<Class<?>, PresenterFactory>> mapProvider;
    public final a_2<Set<ViewListener>> setProvider;

    /**
     * Parameter order is presenter map, then listener set.
     */
    public CardDispatcherFactory(a_2<Map<Class<?>, PresenterFactory>> provider, a_2<Set<ViewListener>> listenersProvider) {
        this.mapProvider = provider;
        this.setProvider = listenersProvider;
    }

    public static CardDispatcherFactory create(a_2<Map<Class<?>, PresenterFactory>> provider, a_2<Set<ViewListener>> listenersProvider) {
        return new CardDispatcherFactory(provider, listenersProvider);
    }

    public static ViewDetails provideDispatcher(Map<Class<?>, PresenterFactory> map, a_2<Set<ViewListener>> provider) {
        return h_2.d(CardDetailsModule.createCardDetailsPresentation(map, provider));
    }

    @Override
    public ViewDetails get() {
        // Only the presenter map is resolved; the listener set reaches
        // createCardDetailsPresentation as its unresolved provider, as in DispatcherFactory but
        // without a view registry.
        return provideDispatcher(this.mapProvider.get(), this.setProvider);
    }
}

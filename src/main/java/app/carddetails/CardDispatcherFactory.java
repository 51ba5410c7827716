/*
 * Supplies the card details ViewDetails by combining the class-to-PresenterFactory map with the
 * ViewListener set through CardDetailsModule.createCardDetailsPresentation. A null result is
 * rejected with NullPointerException.
 */
package app.carddetails;

import dagger.internal.Preconditions;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;

import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class CardDispatcherFactory implements dagger.internal.Factory<ViewDetails> {
    public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;
    public final Provider<Set<ViewListener>> setProvider;

    public CardDispatcherFactory(Provider<Map<Class<?>, PresenterFactory>> provider, Provider<Set<ViewListener>> listenersProvider) {
        this.mapProvider = provider;
        this.setProvider = listenersProvider;
    }

    public static CardDispatcherFactory create(Provider<Map<Class<?>, PresenterFactory>> provider, Provider<Set<ViewListener>> listenersProvider) {
        return new CardDispatcherFactory(provider, listenersProvider);
    }

    public static ViewDetails provideDispatcher(Map<Class<?>, PresenterFactory> map, Provider<Set<ViewListener>> provider) {
        return Preconditions.checkNotNullFromProvides(CardDetailsModule.createCardDetailsPresentation(map, provider));
    }

    @Override
    public ViewDetails get() {
        // The map is resolved right away. The listener set is passed as its provider, so the set
        // is obtained only when, and as often as, the module calls get on it.
        return provideDispatcher(this.mapProvider.get(), this.setProvider);
    }
}

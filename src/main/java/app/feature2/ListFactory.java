/*
 * Produces CardShortcutsSupplier instances for Dagger by pairing a CardShortcutProvider with a
 * LazyStreamProvider of card lists. get() resolves both providers and passes them to provide,
 * which constructs a new supplier each time.
 */
package app.feature2;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.router.LazyStreamProvider;
import app.cards.Card;

import java.util.List;

public final class ListFactory implements Factory<CardShortcutsSupplier> {
    public final Provider<CardShortcutProvider> itemSource;
    /**
     * Provider of the lazy card-list stream. The factory stores only the provider, and get() is
     * the only place that resolves it.
     */
    public final Provider<LazyStreamProvider<List<Card>>> listSource;

    public ListFactory(Provider<CardShortcutProvider> provider, Provider<LazyStreamProvider<List<Card>>> provider2) {
        this.itemSource = provider;
        this.listSource = provider2;
    }

    public static ListFactory create(Provider<CardShortcutProvider> provider, Provider<LazyStreamProvider<List<Card>>> provider2) {
        return new ListFactory(provider, provider2);
    }

    public static CardShortcutsSupplier provide(CardShortcutProvider cardShortcutProvider, LazyStreamProvider<List<Card>> lazyStreamProvider) {
        return new CardShortcutsSupplier(cardShortcutProvider, lazyStreamProvider);
    }

    @Override
    public CardShortcutsSupplier get() {
        return provide(this.itemSource.get(), this.listSource.get());
    }
}

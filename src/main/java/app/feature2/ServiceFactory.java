/*
 * Creates a ShortcutCacheWriter for each Dagger request from a CardShortcutProvider and a
 * ShortcutPublisher. Both are resolved from stored providers inside get() and handed to provide.
 */
package app.feature2;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.shortcut.ShortcutPublisher;

public final class ServiceFactory implements Factory<ShortcutCacheWriter> {
    /**
     * ListFactory also injects this CardShortcutProvider type into CardShortcutsSupplier. Whether
     * both receive one shared instance depends on that provider's scope.
     */
    public final Provider<CardShortcutProvider> contextSource;
    public final Provider<ShortcutPublisher> serviceSource;

    public ServiceFactory(Provider<CardShortcutProvider> provider, Provider<ShortcutPublisher> provider2) {
        this.contextSource = provider;
        this.serviceSource = provider2;
    }

    public static ServiceFactory create(Provider<CardShortcutProvider> provider, Provider<ShortcutPublisher> provider2) {
        return new ServiceFactory(provider, provider2);
    }

    public static ShortcutCacheWriter provide(CardShortcutProvider cardShortcutProvider, ShortcutPublisher shortcutPublisher) {
        return new ShortcutCacheWriter(cardShortcutProvider, shortcutPublisher);
    }

    @Override
    public ShortcutCacheWriter get() {
        return provide(this.contextSource.get(), this.serviceSource.get());
    }
}

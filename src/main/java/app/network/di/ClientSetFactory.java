/*
 * Dagger factory that turns a ShortcutProvider into the set of IntentMatchers built by
 * IntentMatcherModule.provideIntentMatchers. The ShortcutProvider is resolved again on every get
 * call.
 */
package app.network.di;

import dagger.internal.Preconditions;

import java.util.Set;

import app.device2.IntentMatcher;
import app.shortcut2.ShortcutProvider;

import javax.inject.Provider;

public final class ClientSetFactory implements dagger.internal.Factory<Set<IntentMatcher>> {
    public final Provider<ShortcutProvider> clientProvider;

    public ClientSetFactory(Provider<ShortcutProvider> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static ClientSetFactory create(Provider<ShortcutProvider> clientProvider) {
        return new ClientSetFactory(clientProvider);
    }

    public static Set<IntentMatcher> newInstance(ShortcutProvider client) {
        // A null set from the module throws a NullPointerException instead of being returned.
        return Preconditions.checkNotNullFromProvides(IntentMatcherModule.provideIntentMatchers(client));
    }

    @Override
    public Set<IntentMatcher> get() {
        return newInstance(clientProvider.get());
    }
}

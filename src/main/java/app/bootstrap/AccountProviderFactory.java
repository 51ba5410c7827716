/*
 * Produces a TransferSearchBuilder around a TransferSearchComponent.Builder. The single provider
 * is stored, and each get() reads it and passes the result to newInstance, which calls the
 * constructor, so no TransferSearchBuilder is reused between calls.
 */
package app.bootstrap;

import dagger.internal.Factory;
import app.bootstrap.di.TransferSearchComponent;

public final class AccountProviderFactory implements Factory<TransferSearchBuilder> {
    public final javax.inject.Provider<TransferSearchComponent.Builder> searchProvider;

    public AccountProviderFactory(javax.inject.Provider<TransferSearchComponent.Builder> searchProvider) {
        this.searchProvider = searchProvider;
    }

    public static AccountProviderFactory create(javax.inject.Provider<TransferSearchComponent.Builder> searchProvider) {
        return new AccountProviderFactory(searchProvider);
    }

    public static TransferSearchBuilder newInstance(TransferSearchComponent.Builder searchProvider) {
        return new TransferSearchBuilder(searchProvider);
    }

    @Override
    public TransferSearchBuilder get() {
        // Whether the component builder itself is shared across calls depends on the provider
        // passed in, not on this class.
        return newInstance(searchProvider.get());
    }
}

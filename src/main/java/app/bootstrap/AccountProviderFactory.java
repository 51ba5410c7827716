package app.bootstrap;

import a40.d_2;
import app.bootstrap.di.TransferSearchComponent;

/**
 * Produces a new TransferSearchBuilder on each get() call, passing the search source's current
 * value to its constructor.
 */
public final class AccountProviderFactory implements d_2<TransferSearchBuilder> {
    public final f50.a_2<TransferSearchComponent.Builder> searchProvider;

    public AccountProviderFactory(f50.a_2<TransferSearchComponent.Builder> searchProvider) {
        this.searchProvider = searchProvider;
    }

    public static AccountProviderFactory create(f50.a_2<TransferSearchComponent.Builder> searchProvider) {
        return new AccountProviderFactory(searchProvider);
    }

    public static TransferSearchBuilder newInstance(TransferSearchComponent.Builder searchProvider) {
        return new TransferSearchBuilder(searchProvider);
    }

    @Override
    public TransferSearchBuilder get() {
        return newInstance(searchProvider.get());
    }
}

/*
 * Supplies TransferSearchInteractorImpl instances. Two providers are kept: searchProvider for a
 * PaymentScreen and filtersProvider for a List of KeyedItem. Each get call resolves both, in that
 * order, and passes them to newInstance, which creates a new interactor.
 */
package transfer.search;

import dagger.internal.Factory;

import com.belleto.mobile.business.transfer.search.TransferSearchInteractorImpl;

import javax.inject.Provider;

import java.util.List;

public final class TransferSearchInteractorFactory implements Factory<TransferSearchInteractorImpl> {
    public final Provider<PaymentScreen> searchProvider;
    /**
     * Resolved once per get call; the list it returns is passed straight to newInstance.
     */
    public final Provider<List<KeyedItem>> filtersProvider;

    public TransferSearchInteractorFactory(
            Provider<PaymentScreen> searchProvider,
            Provider<List<KeyedItem>> filtersProvider
    ) {
        this.searchProvider = searchProvider;
        this.filtersProvider = filtersProvider;
    }

    public static TransferSearchInteractorFactory create(
            Provider<PaymentScreen> searchProvider,
            Provider<List<KeyedItem>> filtersProvider
    ) {
        return new TransferSearchInteractorFactory(
                searchProvider,
                filtersProvider
        );
    }

    /**
     * Builds the interactor directly when both dependencies are already at hand.
     */
    public static TransferSearchInteractorImpl newInstance(
            PaymentScreen paymentScreen,
            List<KeyedItem> keyedItems
    ) {
        return new TransferSearchInteractorImpl(
                paymentScreen,
                keyedItems
        );
    }

    @Override
    public TransferSearchInteractorImpl get() {
        return newInstance(
                this.searchProvider.get(),
                this.filtersProvider.get()
        );
    }
}

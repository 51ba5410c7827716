/*
 * Supplies TransferSearchFlow objects: each get call takes a TransferFlow from the stored provider
 * and wraps it in a new TransferSearchFlow through newInstance, while create only stores the
 * provider.
 */
package transfer.search;

import dagger.internal.Factory;

import app.transfer.TransferFlow;

import javax.inject.Provider;

public final class SearchSourceFactory implements Factory<TransferSearchFlow> {
    public final Provider<TransferFlow> provider;

    public SearchSourceFactory(
            Provider<TransferFlow> provider
    ) {
        this.provider = provider;
    }

    public static SearchSourceFactory create(
            Provider<TransferFlow> provider
    ) {
        return new SearchSourceFactory(provider);
    }

    /**
     * Builds a search flow directly from a TransferFlow the caller holds, with no provider
     * involved.
     */
    public static TransferSearchFlow newInstance(
            TransferFlow transferFlow
    ) {
        return new TransferSearchFlow(transferFlow);
    }

    @Override
    public TransferSearchFlow get() {
        return newInstance(
                this.provider.get()
        );
    }
}

/*
 * Produces TransactionDetailsNodeBuilder objects for injection by wrapping a
 * TransactionsFeature.Builder taken from one provider.
 */
package app.transaction.viewstate;

import dagger.internal.Factory;

import app.inject.bindings.TransactionsFeature;

import javax.inject.Provider;

public final class ViewFactory implements Factory<TransactionDetailsNodeBuilder> {
    public final Provider<TransactionsFeature.Builder> source;

    public ViewFactory(Provider<TransactionsFeature.Builder> source2) {
        this.source = source2;
    }

    public static ViewFactory create(Provider<TransactionsFeature.Builder> source2) {
        return new ViewFactory(source2);
    }

    public static TransactionDetailsNodeBuilder newInstance(TransactionsFeature.Builder source2) {
        return new TransactionDetailsNodeBuilder(source2);
    }

    @Override
    public TransactionDetailsNodeBuilder get() {
        // The provider is asked on each get, and its result goes straight into the node builder's
        // constructor; create by itself resolves nothing.
        return newInstance(this.source.get());
    }
}

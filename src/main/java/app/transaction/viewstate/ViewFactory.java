package app.transaction.viewstate;

import a40.d_2;

import app.inject.bindings.TransactionsFeature;

import f50.a_2;

public final class ViewFactory implements d_2<TransactionDetailsNodeBuilder> {
    public final a_2<TransactionsFeature.Builder> source;

    public ViewFactory(a_2<TransactionsFeature.Builder> source2) {
        this.source = source2;
    }

    public static ViewFactory create(a_2<TransactionsFeature.Builder> source2) {
        return new ViewFactory(source2);
    }

    public static TransactionDetailsNodeBuilder newInstance(TransactionsFeature.Builder source2) {
        return new TransactionDetailsNodeBuilder(source2);
    }

    /**
     * Returns a new node builder per call; the feature builder is fetched from its provider each
     * time.
     */
    @Override
    public TransactionDetailsNodeBuilder get() {
        return newInstance(this.source.get());
    }
}

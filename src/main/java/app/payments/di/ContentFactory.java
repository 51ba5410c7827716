/*
 * Creates TransactionSourceMapper objects from a TransactionRepository and a
 * SplitCategoriesSource. The constructor takes the repository provider first, which lands in
 * contentProvider, and the split-categories provider second, which lands in cacheProvider. get()
 * reads both and calls newInstance() in that same order.
 */
package app.payments.di;

import dagger.internal.Factory;

import app.zenrivia.SplitCategoriesSource;

import javax.inject.Provider;

public final class ContentFactory implements Factory<TransactionSourceMapper> {
    public final Provider<SplitCategoriesSource> cacheProvider;
    public final Provider<TransactionRepository> contentProvider;

    public ContentFactory(Provider<TransactionRepository> provider, Provider<SplitCategoriesSource> provider2) {
        this.contentProvider = provider;
        this.cacheProvider = provider2;
    }

    public static ContentFactory create(Provider<TransactionRepository> provider, Provider<SplitCategoriesSource> provider2) {
        return new ContentFactory(provider, provider2);
    }

    public static TransactionSourceMapper newInstance(TransactionRepository transactionRepository, SplitCategoriesSource splitCategoriesSource) {
        return new TransactionSourceMapper(transactionRepository, splitCategoriesSource);
    }

    @Override
    public TransactionSourceMapper get() {
        // Passes the repository first and the split source second, matching the
        // TransactionSourceMapper constructor.
        return newInstance(this.contentProvider.get(), this.cacheProvider.get());
    }
}

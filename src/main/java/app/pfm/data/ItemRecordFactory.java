/*
 * Dagger factory that builds a new PfmCategoryRepository on each get() call from a
 * PfmCategoriesApi and a LanguageRepository. Both are passed, in that order, to newInstance and
 * then to the constructor.
 */
package app.pfm.data;

import dagger.internal.Factory;

import app.locale.LanguageRepository;

import javax.inject.Provider;

public final class ItemRecordFactory implements Factory<PfmCategoryRepository> {
    /**
     * Holds the LanguageRepository despite its name. It is declared first but taken second by the
     * constructor, so wire by constructor order.
     */
    public final Provider<LanguageRepository> clockProvider;

    public final Provider<PfmCategoriesApi> source;

    public ItemRecordFactory(Provider<PfmCategoriesApi> provider, Provider<LanguageRepository> provider2) {
        this.source = provider;
        this.clockProvider = provider2;
    }

    public static ItemRecordFactory create(Provider<PfmCategoriesApi> provider, Provider<LanguageRepository> provider2) {
        return new ItemRecordFactory(provider, provider2);
    }

    public static PfmCategoryRepository newInstance(PfmCategoriesApi pfmCategoriesApi, LanguageRepository languageRepository) {
        return new PfmCategoryRepository(pfmCategoriesApi, languageRepository);
    }

    @Override
    public PfmCategoryRepository get() {
        return newInstance(this.source.get(), this.clockProvider.get());
    }
}

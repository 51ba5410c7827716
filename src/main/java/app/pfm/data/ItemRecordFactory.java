package app.pfm.data;

import a40.d_2;

import app.locale.LanguageRepository;

import f50.a_2;

/**
 * Builds PfmCategoryRepository. The field named clockProvider holds the LanguageRepository source,
 * and source holds PfmCategoriesApi.
 */
public final class ItemRecordFactory implements d_2<PfmCategoryRepository> {
    public final a_2<LanguageRepository> clockProvider;

    public final a_2<PfmCategoriesApi> source;

    public ItemRecordFactory(a_2<PfmCategoriesApi> provider, a_2<LanguageRepository> provider2) {
        this.source = provider;
        this.clockProvider = provider2;
    }

    public static ItemRecordFactory create(a_2<PfmCategoriesApi> provider, a_2<LanguageRepository> provider2) {
        return new ItemRecordFactory(provider, provider2);
    }

    public static PfmCategoryRepository newInstance(PfmCategoriesApi pfmCategoriesApi, LanguageRepository languageRepository) {
        return new PfmCategoryRepository(pfmCategoriesApi, languageRepository);
    }

    @Override
    public PfmCategoryRepository get() {
        // The api goes first, matching the constructor argument order.
        return newInstance(this.source.get(), this.clockProvider.get());
    }
}

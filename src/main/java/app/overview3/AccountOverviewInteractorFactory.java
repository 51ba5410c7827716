/*
 * Builds TransactionsOverviewInteractor for Dagger from an OverviewSearchService and a
 * SplitCategoriesSource. The two providers are stored at construction and both read in get() on
 * every call. Their values go through newInstance to the interactor's constructor, so each request
 * gets a new interactor built from whatever those providers return at that time.
 */
package app.overview3;

import app.zenrivia.SplitCategoriesSource;

import dagger.internal.Factory;

import app.factory.search.OverviewSearchService;

import javax.inject.Provider;

public final class AccountOverviewInteractorFactory implements Factory<TransactionsOverviewInteractor>
{
    public final Provider<OverviewSearchService>     firstProvider;
    public final Provider<SplitCategoriesSource> secondProvider;

    public AccountOverviewInteractorFactory(Provider<OverviewSearchService> firstProvider, Provider<SplitCategoriesSource> secondProvider)
    {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static AccountOverviewInteractorFactory create(Provider<OverviewSearchService> firstProvider, Provider<SplitCategoriesSource> secondProvider)
    {
        return new AccountOverviewInteractorFactory(firstProvider, secondProvider);
    }

    @Override
    public TransactionsOverviewInteractor get()
    {
        // The provider order matches the constructor: search service first, categories source
        // second.
        return newInstance(firstProvider.get(), secondProvider.get());
    }

    public static TransactionsOverviewInteractor newInstance(OverviewSearchService overviewSearchService, SplitCategoriesSource splitCategoriesSource)
    {
        return new TransactionsOverviewInteractor(overviewSearchService, splitCategoriesSource);
    }
}

/*
 * Produces PfmSelectCategoryPresenter instances for injection from a TransactionsViewModel and a
 * set of PfmCategory values, each fetched from its own provider. create wraps the two providers;
 * get resolves them and delegates to newInstance, which calls the presenter constructor.
 */
package app.pfm.selectcategory;

import dagger.internal.Factory;

import app.factories.pfm2.TransactionsViewModel;
import app.zenrivia.PfmCategory;

import javax.inject.Provider;

import java.util.Set;

public final class DispatcherFactory implements Factory<PfmSelectCategoryPresenter> {
    public final Provider<TransactionsViewModel> clientProvider;
    /**
     * The set is passed on exactly as the provider returns it; an empty set is not checked here.
     */
    public final Provider<Set<PfmCategory>> servicesProvider;

    public DispatcherFactory(Provider<TransactionsViewModel> client, Provider<Set<PfmCategory>> services) {
        this.clientProvider = client;
        this.servicesProvider = services;
    }

    public static DispatcherFactory create(Provider<TransactionsViewModel> client, Provider<Set<PfmCategory>> services) {
        return new DispatcherFactory(client, services);
    }

    public static PfmSelectCategoryPresenter newInstance(TransactionsViewModel client, Set<PfmCategory> services) {
        return new PfmSelectCategoryPresenter(client, services);
    }

    @Override
    public PfmSelectCategoryPresenter get() {
        return newInstance(this.clientProvider.get(), this.servicesProvider.get());
    }
}

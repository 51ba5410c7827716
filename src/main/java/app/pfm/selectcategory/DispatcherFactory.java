package app.pfm.selectcategory;

import a40.d_2;

import app.factories.pfm2.TransactionsViewModel;
import app.zenrivia.PfmCategory;

import f50.a_2;

import java.util.Set;

public final class DispatcherFactory implements d_2<PfmSelectCategoryPresenter> {
    public final a_2<TransactionsViewModel> clientProvider;
    public final a_2<Set<PfmCategory>> servicesProvider;

    public DispatcherFactory(a_2<TransactionsViewModel> client, a_2<Set<PfmCategory>> services) {
        this.clientProvider = client;
        this.servicesProvider = services;
    }

    public static DispatcherFactory create(a_2<TransactionsViewModel> client, a_2<Set<PfmCategory>> services) {
        return new DispatcherFactory(client, services);
    }

    /**
     * Arguments go straight to the presenter constructor in this order.
     */
    public static PfmSelectCategoryPresenter newInstance(TransactionsViewModel client, Set<PfmCategory> services) {
        return new PfmSelectCategoryPresenter(client, services);
    }

    /**
     * The category set comes from its provider on every call. An empty set is passed through
     * unchanged, since this factory makes no checks.
     */
    @Override
    public PfmSelectCategoryPresenter get() {
        return newInstance(this.clientProvider.get(), this.servicesProvider.get());
    }
}

/*
 * Supplies SavingsPromotionInteractorImpl instances. Five providers are stored by the constructor
 * or create and resolved only when get runs, once each per call and in declaration order. Their
 * values go by position to newInstance, which constructs a new interactor every time. By position,
 * accountProvider gives a FeaturePromotionStream, ratesProvider an AccountDataSource,
 * balanceProvider a CustomerProfileRepository, dateProvider a SelectedCustomer and
 * promotionProvider a PluginHost.
 */
package cards2;

import dagger.internal.Factory;

import account.selection.AccountDataSource;

import app.factories.core3.CustomerProfileRepository;
import app.factories.core3.SelectedCustomer;

import com.belleto.mobile.business.services.savings.promotion.SavingsPromotionInteractorImpl;

import javax.inject.Provider;

import zendano.FeaturePromotionStream;

import prilaren.PluginHost;

public final class SavingsPromotionInteractorFactory implements Factory<SavingsPromotionInteractorImpl> {
    public final Provider<FeaturePromotionStream> accountProvider;
    public final Provider<AccountDataSource> ratesProvider;
    public final Provider<CustomerProfileRepository> balanceProvider;
    public final Provider<SelectedCustomer> dateProvider;
    public final Provider<PluginHost> promotionProvider;

    public SavingsPromotionInteractorFactory(
            Provider<FeaturePromotionStream> accountProvider,
            Provider<AccountDataSource> ratesProvider,
            Provider<CustomerProfileRepository> balanceProvider,
            Provider<SelectedCustomer> dateProvider,
            Provider<PluginHost> promotionProvider
    ) {
        this.accountProvider = accountProvider;
        this.ratesProvider = ratesProvider;
        this.balanceProvider = balanceProvider;
        this.dateProvider = dateProvider;
        this.promotionProvider = promotionProvider;
    }

    public static SavingsPromotionInteractorFactory create(
            Provider<FeaturePromotionStream> accountProvider,
            Provider<AccountDataSource> ratesProvider,
            Provider<CustomerProfileRepository> balanceProvider,
            Provider<SelectedCustomer> dateProvider,
            Provider<PluginHost> promotionProvider
    ) {
        return new SavingsPromotionInteractorFactory(
                accountProvider,
                ratesProvider,
                balanceProvider,
                dateProvider,
                promotionProvider
        );
    }

    /**
     * Constructs the interactor from resolved dependencies, in the same positional order that get
     * uses.
     */
    public static SavingsPromotionInteractorImpl newInstance(
            FeaturePromotionStream featurePromotionStream,
            AccountDataSource accountDataSource,
            CustomerProfileRepository customerProfileRepository,
            SelectedCustomer selectedCustomer,
            PluginHost pluginHost
    ) {
        return new SavingsPromotionInteractorImpl(
                featurePromotionStream,
                accountDataSource,
                customerProfileRepository,
                selectedCustomer,
                pluginHost
        );
    }

    @Override
    public SavingsPromotionInteractorImpl get() {
        // Provider lookups happen here on each call, so a dependency that cannot be supplied
        // surfaces when get runs, not when the factory is created.
        return newInstance(
                this.accountProvider.get(),
                this.ratesProvider.get(),
                this.balanceProvider.get(),
                this.dateProvider.get(),
                this.promotionProvider.get()
        );
    }
}

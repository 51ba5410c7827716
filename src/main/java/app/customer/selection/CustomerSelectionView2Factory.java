/*
 * Assembles CustomerSelectionView2 from a HookableView, a FeatureRepository and an o_2 of Unit,
 * each held behind its own Provider. create and the constructor only record the Providers. No
 * dependency is resolved until get runs, which then fetches all three and passes them positionally
 * to newInstance.
 */
package app.customer.selection;

import dagger.internal.Factory;
import app.feature3.FeatureRepository;
import app.loading.HookableView;
import b40.o_2;
import javax.inject.Provider;
import kotlin.Unit;

public final class CustomerSelectionView2Factory implements Factory<CustomerSelectionView2> {
    public final Provider<HookableView> provider;
    public final Provider<FeatureRepository> featureRepositoryProvider;
    public final Provider<o_2<Unit>> stateProvider;

    public CustomerSelectionView2Factory(Provider<HookableView> provider, Provider<FeatureRepository> featureRepositoryProvider, Provider<o_2<Unit>> stateProvider) {
        this.provider = provider;
        this.featureRepositoryProvider = featureRepositoryProvider;
        this.stateProvider = stateProvider;
    }

    public static CustomerSelectionView2Factory create(Provider<HookableView> provider, Provider<FeatureRepository> featureRepositoryProvider, Provider<o_2<Unit>> stateProvider) {
        return new CustomerSelectionView2Factory(provider, featureRepositoryProvider, stateProvider);
    }

    public static CustomerSelectionView2 newInstance(HookableView hookableView, FeatureRepository featureRepository, o_2<Unit> observable) {
        return new CustomerSelectionView2(hookableView, featureRepository, observable);
    }

    @Override
    public CustomerSelectionView2 get() {
        // Arguments resolve left to right, first the HookableView, then the repository, then the
        // o_2 value, and all three are fetched again on every call.
        return newInstance(this.provider.get(), this.featureRepositoryProvider.get(), this.stateProvider.get());
    }
}

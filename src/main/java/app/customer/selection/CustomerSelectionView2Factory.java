package app.customer.selection;

import a40.d_2;
import app.feature3.FeatureRepository;
import app.loading.HookableView;
import b40.o_2;
import f50.a_2;
import kotlin.Unit;

/**
 * Builds a new CustomerSelectionView2 per get() from three providers.
 */
public final class CustomerSelectionView2Factory implements d_2<CustomerSelectionView2> {
    public final a_2<HookableView> provider;
    public final a_2<FeatureRepository> featureRepositoryProvider;
    public final a_2<o_2<Unit>> stateProvider;

    public CustomerSelectionView2Factory(a_2<HookableView> provider, a_2<FeatureRepository> featureRepositoryProvider, a_2<o_2<Unit>> stateProvider) {
        this.provider = provider;
        this.featureRepositoryProvider = featureRepositoryProvider;
        this.stateProvider = stateProvider;
    }

    public static CustomerSelectionView2Factory create(a_2<HookableView> provider, a_2<FeatureRepository> featureRepositoryProvider, a_2<o_2<Unit>> stateProvider) {
        return new CustomerSelectionView2Factory(provider, featureRepositoryProvider, stateProvider);
    }

    public static CustomerSelectionView2 newInstance(HookableView hookableView, FeatureRepository featureRepository, o_2<Unit> observable) {
        return new CustomerSelectionView2(hookableView, featureRepository, observable);
    }

    @Override
    public CustomerSelectionView2 get() {
        // Order must match newInstance: hookable view, feature repository, then the observable
        // from stateProvider. All three are fetched again on each call.
        return newInstance(this.provider.get(), this.featureRepositoryProvider.get(), this.stateProvider.get());
    }
}

/*
 * Supplies GooglePayOnboardingInteractorImpl objects for a Dagger graph from three providers: a
 * LazyStreamProvider of card lists, a ResultMapper from String to Single<ProvisionResult>, and a
 * GooglePayNavigator. create() wraps the providers, and get() pulls one value from each and hands
 * them to newInstance(), which calls the constructor directly.
 */
package app.cards.googlepay2;

import dagger.internal.Factory;

import app.cards.Card;

import app.di.transactions.ProvisionResult;

import app.router.LazyStreamProvider;

import app.router.ResultMapper;

import io.reactivex.Single;

import com.belleto.mobile.business.cards.wallet.onboarding.googlepay.GooglePayOnboardingInteractorImpl;

import javax.inject.Provider;

import java.util.List;

public final class GooglePayOnboardingInteractorFactory implements Factory<GooglePayOnboardingInteractorImpl> {
    public final Provider<ResultMapper<String, Single<ProvisionResult>>> cacheProvider;
    public final Provider<GooglePayNavigator> dependencyProvider;
    public final Provider<LazyStreamProvider<List<Card>>> groupsProvider;

    /**
     * Parameter order here (card stream, mapper, navigator) is the same order get() passes values
     * to newInstance(), so keep the two aligned when adding a dependency.
     */
    public GooglePayOnboardingInteractorFactory(Provider<LazyStreamProvider<List<Card>>> provider, Provider<ResultMapper<String, Single<ProvisionResult>>> provider2, Provider<GooglePayNavigator> provider3) {
        this.groupsProvider = provider;
        this.cacheProvider = provider2;
        this.dependencyProvider = provider3;
    }

    public static GooglePayOnboardingInteractorFactory create(Provider<LazyStreamProvider<List<Card>>> provider, Provider<ResultMapper<String, Single<ProvisionResult>>> provider2, Provider<GooglePayNavigator> provider3) {
        return new GooglePayOnboardingInteractorFactory(provider, provider2, provider3);
    }

    public static GooglePayOnboardingInteractorImpl newInstance(LazyStreamProvider<List<Card>> lazyStreamProvider, ResultMapper<String, Single<ProvisionResult>> resultMapper, GooglePayNavigator googlePayNavigator) {
        return new GooglePayOnboardingInteractorImpl(lazyStreamProvider, resultMapper, googlePayNavigator);
    }

    @Override
    public GooglePayOnboardingInteractorImpl get() {
        // Each call builds a new interactor. Whether the three inputs are shared between
        // interactors depends on how each provider scopes its value.
        return newInstance(this.groupsProvider.get(), this.cacheProvider.get(), this.dependencyProvider.get());
    }
}

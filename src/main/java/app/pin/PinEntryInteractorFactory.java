/*
 * Builds PinEntryInteractorImpl objects from a Dismissible and a ResultMapper that turns a String
 * into a Single<PinOnboardingResult>. create() keeps both providers, and newInstance() calls the
 * constructor with concrete values. get() reads each provider and hands the results to
 * newInstance().
 */
package app.pin;

import dagger.internal.Factory;

import io.reactivex.Single;

import com.belleto.mobile.business.biometric.pin.onboarding.entry.PinEntryInteractorImpl;

import di.wallet.PinOnboardingResult;

import javax.inject.Provider;

import app.router.ResultMapper;

public final class PinEntryInteractorFactory implements Factory<PinEntryInteractorImpl> {
    public final Provider<ResultMapper<String, Single<PinOnboardingResult>>> cacheProvider;
    public final Provider<Dismissible> dependencyProvider;

    public PinEntryInteractorFactory(Provider<ResultMapper<String, Single<PinOnboardingResult>>> provider, Provider<Dismissible> provider2) {
        this.cacheProvider = provider;
        this.dependencyProvider = provider2;
    }

    public static PinEntryInteractorFactory create(Provider<ResultMapper<String, Single<PinOnboardingResult>>> provider, Provider<Dismissible> provider2) {
        return new PinEntryInteractorFactory(provider, provider2);
    }

    public static PinEntryInteractorImpl newInstance(ResultMapper<String, Single<PinOnboardingResult>> resultMapper, Dismissible dismissible) {
        return new PinEntryInteractorImpl(resultMapper, dismissible);
    }

    @Override
    public PinEntryInteractorImpl get() {
        // Each call produces a new interactor. The mapper is passed first and the Dismissible
        // second, which is the order newInstance() and the constructor expect.
        return newInstance(this.cacheProvider.get(), this.dependencyProvider.get());
    }
}

/*
 * Dagger factory that builds PushOnboardingInteractorImpl from a PushRepository, a StreamProvider
 * of w_2<QueryResult> and an Either of PaymentSetupView and Dismissable. create stores the three
 * providers. get resolves them in that order and passes them through newInstance to the
 * constructor.
 */
package app.di.push;

import dagger.internal.Factory;

import app.factories.search.PushRepository;

import app.onboarding3.PaymentSetupView;

import app.router.StreamProvider;

import b40.w_2;

import com.belleto.mobile.business.push.onboarding.PushOnboardingInteractorImpl;

import javax.inject.Provider;

import functional.util.Either;

import functional.util.QueryResult;

public final class PushOnboardingInteractorFactory implements Factory<PushOnboardingInteractorImpl> {
    public final Provider<PushRepository> pushRepositoryProvider;
    public final Provider<StreamProvider<w_2<QueryResult>>> streamProviderProvider;
    /**
     * Dismissable is referenced without an import, so it lives in this package. The Either is
     * passed through as is, so this factory never looks at which of its two types it carries.
     */
    public final Provider<Either<PaymentSetupView, Dismissable>> eitherProvider;

    public PushOnboardingInteractorFactory(Provider<PushRepository> pushRepositoryProvider, Provider<StreamProvider<w_2<QueryResult>>> streamProviderProvider, Provider<Either<PaymentSetupView, Dismissable>> eitherProvider) {
        this.pushRepositoryProvider = pushRepositoryProvider;
        this.streamProviderProvider = streamProviderProvider;
        this.eitherProvider = eitherProvider;
    }

    public static PushOnboardingInteractorFactory create(Provider<PushRepository> pushRepositoryProvider, Provider<StreamProvider<w_2<QueryResult>>> streamProviderProvider, Provider<Either<PaymentSetupView, Dismissable>> eitherProvider) {
        return new PushOnboardingInteractorFactory(pushRepositoryProvider, streamProviderProvider, eitherProvider);
    }

    /**
     * Static entry that skips the providers. Its parameter order must match the interactor
     * constructor: repository, stream provider, then the Either.
     */
    public static PushOnboardingInteractorImpl newInstance(PushRepository pushRepository, StreamProvider<w_2<QueryResult>> streamProvider, Either<PaymentSetupView, Dismissable> either) {
        return new PushOnboardingInteractorImpl(pushRepository, streamProvider, either);
    }

    @Override
    public PushOnboardingInteractorImpl get() {
        // Builds a new interactor per call, and nothing is cached between calls.
        return newInstance(this.pushRepositoryProvider.get(), this.streamProviderProvider.get(), this.eitherProvider.get());
    }
}

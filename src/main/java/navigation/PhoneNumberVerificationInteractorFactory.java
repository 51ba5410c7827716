/*
 * Supplies PhoneNumberVerificationInteractorImpl objects built from a BackListener and a
 * ResultMapper that maps an IbankProductType to a Single<UrlComponents>. create() stores a
 * provider for each, and newInstance() calls the constructor with concrete values. get() reads
 * both providers on every call.
 */
package navigation;

import dagger.internal.Factory;

import app.domain.UrlComponents;

import app.router.ResultMapper;

import io.reactivex.Single;

import com.belleto.mobile.business.services.alias.verification.PhoneNumberVerificationInteractorImpl;

import javax.inject.Provider;

import ibank.IbankProductType;

public final class PhoneNumberVerificationInteractorFactory implements Factory<PhoneNumberVerificationInteractorImpl> {
    public final Provider<BackListener> interactorProvider;
    public final Provider<ResultMapper<IbankProductType, Single<UrlComponents>>> verificationProvider;

    /**
     * The mapper provider comes first and is kept in verificationProvider. The BackListener
     * provider comes second and is kept in interactorProvider.
     */
    public PhoneNumberVerificationInteractorFactory(Provider<ResultMapper<IbankProductType, Single<UrlComponents>>> provider, Provider<BackListener> provider2) {
        this.verificationProvider = provider;
        this.interactorProvider = provider2;
    }

    public static PhoneNumberVerificationInteractorFactory create(Provider<ResultMapper<IbankProductType, Single<UrlComponents>>> provider, Provider<BackListener> provider2) {
        return new PhoneNumberVerificationInteractorFactory(provider, provider2);
    }

    public static PhoneNumberVerificationInteractorImpl newInstance(ResultMapper<IbankProductType, Single<UrlComponents>> resultMapper, BackListener backListener) {
        return new PhoneNumberVerificationInteractorImpl(resultMapper, backListener);
    }

    @Override
    public PhoneNumberVerificationInteractorImpl get() {
        // Passes the mapper first and the listener second, as the constructor expects, and each
        // call yields a new interactor.
        return newInstance(this.verificationProvider.get(), this.interactorProvider.get());
    }
}

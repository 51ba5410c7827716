/*
 * Builds BiometricLoginInteractorImpl objects for Dagger's dependency graph from six injected
 * providers. The graph calls create once with the providers and keeps the factory. Whenever it
 * needs an interactor it calls get, which pulls one value from each provider and hands them to
 * newInstance. newInstance forwards them unchanged, in the same positional order, to the
 * interactor's constructor, and can also be called directly with ready-made values, skipping the
 * providers.
 */
package app.biometric7;

import dagger.internal.Factory;

import app.factories.authentication.LoginResult;
import app.login.domain.LoginRouter;
import app.router.ResultMapper;
import app.router.StreamProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;

import com.belleto.mobile.business.authentication.BiometricResult;
import com.belleto.mobile.business.biometric.login.BiometricLoginInteractorImpl;

import javax.inject.Provider;

import java.security.Signature;

public final class BiometricLoginInteractorFactory implements Factory<BiometricLoginInteractorImpl> {
    /**
     * This field and sessionEvents share the type Provider<StreamProvider<Completable>>, so the
     * compiler cannot catch the two being swapped; loginEvents must stay first and sessionEvents
     * fourth in every argument list here.
     */
    public final Provider<StreamProvider<Completable>> loginEvents;
    public final Provider<BiometricResult> authentication;
    public final Provider<LoginRouter> biometricKeys;
    public final Provider<StreamProvider<Completable>> sessionEvents;
    public final Provider<LoginInteractor> settings;
    public final Provider<ResultMapper<Signature, Observable<LoginResult>>> signer;

    /**
     * Stores the providers without calling them, so no dependency is resolved until get runs;
     * create and the graph pass them in this parameter order.
     */
    public BiometricLoginInteractorFactory(Provider<StreamProvider<Completable>> provider, Provider<BiometricResult> provider2, Provider<LoginRouter> provider3, Provider<StreamProvider<Completable>> provider4, Provider<LoginInteractor> provider5, Provider<ResultMapper<Signature, Observable<LoginResult>>> provider6) {
        this.loginEvents = provider;
        this.authentication = provider2;
        this.biometricKeys = provider3;
        this.sessionEvents = provider4;
        this.settings = provider5;
        this.signer = provider6;
    }

    @Override
    public BiometricLoginInteractorImpl get() {
        // Each call asks every provider again, so whether two interactors share a dependency is
        // decided by the providers themselves, not by this factory; the object built is new each
        // time because newInstance uses new.
        return newInstance(this.loginEvents.get(), this.authentication.get(), this.biometricKeys.get(), this.sessionEvents.get(), this.settings.get(), this.signer.get());
    }

    public static BiometricLoginInteractorFactory create(Provider<StreamProvider<Completable>> provider, Provider<BiometricResult> provider2, Provider<LoginRouter> provider3, Provider<StreamProvider<Completable>> provider4, Provider<LoginInteractor> provider5, Provider<ResultMapper<Signature, Observable<LoginResult>>> provider6) {
        return new BiometricLoginInteractorFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * The parameters have no checks, so a null value reaches the interactor's constructor as is.
     */
    public static BiometricLoginInteractorImpl newInstance(StreamProvider<Completable> streamProvider, BiometricResult biometricResult, LoginRouter loginRouter, StreamProvider<Completable> streamProvider2, LoginInteractor loginInteractor, ResultMapper<Signature, Observable<LoginResult>> resultMapper) {
        return new BiometricLoginInteractorImpl(streamProvider, biometricResult, loginRouter, streamProvider2, loginInteractor, resultMapper);
    }
}

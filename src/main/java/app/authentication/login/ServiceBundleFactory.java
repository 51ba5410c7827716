/*
 * Dagger factory that assembles a LoginFlowRouter from ten providers: three node builders, the
 * authentication view model, an auth-state listener, the login router, a biometric login
 * presenter, a router interactor, view details and a view manager. get() resolves every provider
 * on each call and passes the values to newInstance, which calls the router's constructor in one
 * fixed order. Nothing is cached here, so each get() yields a new router. Its dependencies are
 * shared only if the providers themselves return shared instances.
 */
package app.authentication.login;

import app.authentication3.AuthenticationNodeBuilder;
import app.biometric6.BiometricAuthNodeBuilder;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.factories.authentication.AuthStateListener;
import app.factories.authentication.AuthenticationViewModel;
import app.login.domain.LoginRouter;
import app.router.RouterInteractor;
import app.wiring.core2.BiometricLoginNodeBuilder;
import biometric.authentication.BiometricLoginPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceBundleFactory implements Factory<LoginFlowRouter> {
    public final Provider<AuthenticationNodeBuilder> appProvider;
    public final Provider<AuthStateListener> clientProvider;
    public final Provider<BiometricLoginNodeBuilder> configProvider;
    public final Provider<ViewDetails> cryptoProvider;
    public final Provider<BiometricLoginPresenter> keyProvider;
    public final Provider<RouterInteractor<?>> repositoryProvider;
    public final Provider<ViewManager> sessionProvider;
    public final Provider<BiometricAuthNodeBuilder> storageProvider;
    public final Provider<LoginRouter> tokenProvider;
    public final Provider<AuthenticationViewModel> authProvider;

    /**
     * Fields are assigned by parameter position, not declaration order. For example, provider4 is
     * the AuthenticationViewModel (authProvider), provider7 the BiometricLoginPresenter
     * (keyProvider), provider9 the ViewDetails (cryptoProvider) and provider10 the ViewManager
     * (sessionProvider). create() forwards in the same order.
     */
    public ServiceBundleFactory(Provider<AuthenticationNodeBuilder> provider, Provider<BiometricLoginNodeBuilder> provider2, Provider<BiometricAuthNodeBuilder> provider3, Provider<AuthenticationViewModel> provider4, Provider<AuthStateListener> provider5, Provider<LoginRouter> provider6, Provider<BiometricLoginPresenter> provider7, Provider<RouterInteractor<?>> provider8, Provider<ViewDetails> provider9, Provider<ViewManager> provider10) {
        this.appProvider = provider;
        this.configProvider = provider2;
        this.storageProvider = provider3;
        this.authProvider = provider4;
        this.clientProvider = provider5;
        this.tokenProvider = provider6;
        this.keyProvider = provider7;
        this.repositoryProvider = provider8;
        this.cryptoProvider = provider9;
        this.sessionProvider = provider10;
    }

    public static ServiceBundleFactory create(Provider<AuthenticationNodeBuilder> provider, Provider<BiometricLoginNodeBuilder> provider2, Provider<BiometricAuthNodeBuilder> provider3, Provider<AuthenticationViewModel> provider4, Provider<AuthStateListener> provider5, Provider<LoginRouter> provider6, Provider<BiometricLoginPresenter> provider7, Provider<RouterInteractor<?>> provider8, Provider<ViewDetails> provider9, Provider<ViewManager> provider10) {
        return new ServiceBundleFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * The parameter order follows the router's constructor, not the field declarations. All ten
     * parameter types differ, so a reordered argument fails to compile unless one type is
     * assignable to another.
     */
    public static LoginFlowRouter newInstance(AuthenticationNodeBuilder app, BiometricLoginNodeBuilder config, BiometricAuthNodeBuilder storage, AuthenticationViewModel auth, AuthStateListener client, LoginRouter token, BiometricLoginPresenter detector, RouterInteractor<?> repository, ViewDetails crypto, ViewManager session) {
        return new LoginFlowRouter(app, config, storage, auth, client, token, detector, repository, crypto, session);
    }

    @Override
    public LoginFlowRouter get() {
        // Java evaluates arguments left to right, so the providers' get() calls run in exactly
        // this order on every call.
        return newInstance(this.appProvider.get(), this.configProvider.get(), this.storageProvider.get(), this.authProvider.get(), this.clientProvider.get(), this.tokenProvider.get(), this.keyProvider.get(), this.repositoryProvider.get(), this.cryptoProvider.get(), this.sessionProvider.get());
    }
}

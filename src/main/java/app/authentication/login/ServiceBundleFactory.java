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

import a40.d_2;
import f50.a_2;

/**
 * Builds a new LoginFlowRouter on each get(), resolving all ten providers on every call.
 */
public final class ServiceBundleFactory implements d_2<LoginFlowRouter> {
    /**
     * Field names do not describe the types they hold. For example, keyProvider holds
     * BiometricLoginPresenter and cryptoProvider holds ViewDetails. Go by the types.
     */
    public final a_2<AuthenticationNodeBuilder> appProvider;
    public final a_2<AuthStateListener> clientProvider;
    public final a_2<BiometricLoginNodeBuilder> configProvider;
    public final a_2<ViewDetails> cryptoProvider;
    public final a_2<BiometricLoginPresenter> keyProvider;
    public final a_2<RouterInteractor<?>> repositoryProvider;
    public final a_2<ViewManager> sessionProvider;
    public final a_2<BiometricAuthNodeBuilder> storageProvider;
    public final a_2<LoginRouter> tokenProvider;
    public final a_2<AuthenticationViewModel> authProvider;

    /**
     * The constructor, create() and newInstance() take the ten dependencies in the same order.
     * That order, not the field declaration order, defines how each provider maps to a router
     * argument.
     */
    public ServiceBundleFactory(a_2<AuthenticationNodeBuilder> provider, a_2<BiometricLoginNodeBuilder> provider2, a_2<BiometricAuthNodeBuilder> provider3, a_2<AuthenticationViewModel> provider4, a_2<AuthStateListener> provider5, a_2<LoginRouter> provider6, a_2<BiometricLoginPresenter> provider7, a_2<RouterInteractor<?>> provider8, a_2<ViewDetails> provider9, a_2<ViewManager> provider10) {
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

    public static ServiceBundleFactory create(a_2<AuthenticationNodeBuilder> provider, a_2<BiometricLoginNodeBuilder> provider2, a_2<BiometricAuthNodeBuilder> provider3, a_2<AuthenticationViewModel> provider4, a_2<AuthStateListener> provider5, a_2<LoginRouter> provider6, a_2<BiometricLoginPresenter> provider7, a_2<RouterInteractor<?>> provider8, a_2<ViewDetails> provider9, a_2<ViewManager> provider10) {
        return new ServiceBundleFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    public static LoginFlowRouter newInstance(AuthenticationNodeBuilder app, BiometricLoginNodeBuilder config, BiometricAuthNodeBuilder storage, AuthenticationViewModel auth, AuthStateListener client, LoginRouter token, BiometricLoginPresenter detector, RouterInteractor<?> repository, ViewDetails crypto, ViewManager session) {
        return new LoginFlowRouter(app, config, storage, auth, client, token, detector, repository, crypto, session);
    }

    @Override
    public LoginFlowRouter get() {
        // Values are passed in newInstance's parameter order, which differs from the order the
        // fields are declared in.
        return newInstance(this.appProvider.get(), this.configProvider.get(), this.storageProvider.get(), this.authProvider.get(), this.clientProvider.get(), this.tokenProvider.get(), this.keyProvider.get(), this.repositoryProvider.get(), this.cryptoProvider.get(), this.sessionProvider.get());
    }
}

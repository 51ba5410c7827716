/*
 * Builds the ViewListener set for the login screens through LoginPresenters.createViewSet. get
 * resolves only the login method list. The six view providers are handed over unresolved, so
 * createViewSet decides which views are created and when, and a null set is rejected with
 * NullPointerException.
 */
package app.di.login;

import app.authentication.login.LoginView;
import app.common.ViewListener;
import app.lorsalin.PinCalculatorViewImpl;
import pinlogin.PinLoginViewImpl;
import app.smartid.login.SmartIdLoginScreen;
import app.wiring.core.BiometricLoginView;

import com.belleto.mobile.business.authentication.login.LoginMethod;

import javax.inject.Provider;

import java.util.List;
import java.util.Set;

import mobileid.MobileIdFormView;

public final class BindingSetFactory implements dagger.internal.Factory<Set<ViewListener>> {
    /**
     * The field types, not the names, tell what each one supplies: apiProvider is
     * BiometricLoginView, cacheProvider PinLoginViewImpl, gatewayProvider MobileIdFormView,
     * interactorProvider LoginView, storageProvider SmartIdLoginScreen and validatorProvider
     * PinCalculatorViewImpl.
     */
    public final Provider<BiometricLoginView> apiProvider;
    public final Provider<PinLoginViewImpl> cacheProvider;
    public final Provider<MobileIdFormView> gatewayProvider;
    public final Provider<LoginView> interactorProvider;
    public final Provider<List<LoginMethod>> loginItemsProvider;
    public final Provider<SmartIdLoginScreen> storageProvider;
    public final Provider<PinCalculatorViewImpl> validatorProvider;

    /**
     * Parameters arrive in the order login method list, LoginView, biometric, pin login,
     * SmartIdLoginScreen, MobileIdFormView, pin calculator. create and provideBindingSet use the
     * same order.
     */
    public BindingSetFactory(Provider<List<LoginMethod>> provider, Provider<LoginView> loginInteractorProvider, Provider<BiometricLoginView> biometricViewProvider, Provider<PinLoginViewImpl> pinLoginViewProvider, Provider<SmartIdLoginScreen> smartIdScreenProvider, Provider<MobileIdFormView> mobileIdViewProvider, Provider<PinCalculatorViewImpl> pinCalculatorViewProvider) {
        this.loginItemsProvider = provider;
        this.interactorProvider = loginInteractorProvider;
        this.apiProvider = biometricViewProvider;
        this.cacheProvider = pinLoginViewProvider;
        this.storageProvider = smartIdScreenProvider;
        this.gatewayProvider = mobileIdViewProvider;
        this.validatorProvider = pinCalculatorViewProvider;
    }

    public static BindingSetFactory create(Provider<List<LoginMethod>> provider, Provider<LoginView> loginInteractorProvider, Provider<BiometricLoginView> biometricViewProvider, Provider<PinLoginViewImpl> pinLoginViewProvider, Provider<SmartIdLoginScreen> smartIdScreenProvider, Provider<MobileIdFormView> mobileIdViewProvider, Provider<PinCalculatorViewImpl> pinCalculatorViewProvider) {
        return new BindingSetFactory(provider, loginInteractorProvider, biometricViewProvider, pinLoginViewProvider, smartIdScreenProvider, mobileIdViewProvider, pinCalculatorViewProvider);
    }

    public static Set<ViewListener> provideBindingSet(List<LoginMethod> list, Provider<LoginView> provider, Provider<BiometricLoginView> biometricViewProvider, Provider<PinLoginViewImpl> pinLoginViewProvider, Provider<SmartIdLoginScreen> smartIdScreenProvider, Provider<MobileIdFormView> mobileIdViewProvider, Provider<PinCalculatorViewImpl> pinCalculatorViewProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(LoginPresenters.createViewSet(list, provider, biometricViewProvider, pinLoginViewProvider, smartIdScreenProvider, mobileIdViewProvider, pinCalculatorViewProvider));
    }

    @Override
    public Set<ViewListener> get() {
        // No view is instantiated here. Each provider reaches createViewSet as-is, and the
        // argument order must line up with provideBindingSet's parameters.
        return provideBindingSet(this.loginItemsProvider.get(), this.interactorProvider, this.apiProvider, this.cacheProvider, this.storageProvider, this.gatewayProvider, this.validatorProvider);
    }
}

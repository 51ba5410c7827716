/*
 * Builds the class-to-PresenterFactory map used by the login screens. One provider is kept per
 * input. get resolves all seven and passes the login method list and six presenters to
 * LoginPresenters.createPresenterMap, whose null result would be rejected with
 * NullPointerException.
 */
package app.di.login;

import app.architect.PresenterFactory;
import app.authentication.login.LoginPresenter;
import app.lorsalin.PinCalculatorPresenter;
import pinlogin.PinLoginPresenter;
import app.smartid.login.SmartIdLoginPresenter;
import app.wiring.core.BiometricLoginPresenter;

import com.belleto.mobile.business.authentication.login.LoginMethod;

import javax.inject.Provider;

import java.util.List;
import java.util.Map;

import mobileid.MobileIdPresenter;

public final class BindingMapFactory implements dagger.internal.Factory<Map<Class<?>, PresenterFactory>> {
    /**
     * Each field's type, not its name, tells what it supplies: clientProvider is
     * BiometricLoginPresenter, gatewayProvider MobileIdPresenter, handlerProvider
     * PinCalculatorPresenter, repositoryProvider LoginPresenter, serviceProvider
     * SmartIdLoginPresenter and storeProvider PinLoginPresenter.
     */
    public final Provider<BiometricLoginPresenter> clientProvider;
    public final Provider<MobileIdPresenter> gatewayProvider;
    public final Provider<PinCalculatorPresenter> handlerProvider;
    public final Provider<List<LoginMethod>> loginItemsProvider;
    public final Provider<LoginPresenter> repositoryProvider;
    public final Provider<SmartIdLoginPresenter> serviceProvider;
    public final Provider<PinLoginPresenter> storeProvider;

    /**
     * Parameters arrive in the order login method list, LoginPresenter, biometric, pin login,
     * SmartIdLoginPresenter, MobileIdPresenter, pin calculator. create and provideBindingMap keep
     * that same order.
     */
    public BindingMapFactory(Provider<List<LoginMethod>> provider, Provider<LoginPresenter> navigatorProvider, Provider<BiometricLoginPresenter> biometricProvider, Provider<PinLoginPresenter> pinLoginProvider, Provider<SmartIdLoginPresenter> smartIdProvider, Provider<MobileIdPresenter> mobileIdProvider, Provider<PinCalculatorPresenter> pinCalculatorProvider) {
        this.loginItemsProvider = provider;
        this.repositoryProvider = navigatorProvider;
        this.clientProvider = biometricProvider;
        this.storeProvider = pinLoginProvider;
        this.serviceProvider = smartIdProvider;
        this.gatewayProvider = mobileIdProvider;
        this.handlerProvider = pinCalculatorProvider;
    }

    public static BindingMapFactory create(Provider<List<LoginMethod>> provider, Provider<LoginPresenter> navigatorProvider, Provider<BiometricLoginPresenter> biometricProvider, Provider<PinLoginPresenter> pinLoginProvider, Provider<SmartIdLoginPresenter> smartIdProvider, Provider<MobileIdPresenter> mobileIdProvider, Provider<PinCalculatorPresenter> pinCalculatorProvider) {
        return new BindingMapFactory(provider, navigatorProvider, biometricProvider, pinLoginProvider, smartIdProvider, mobileIdProvider, pinCalculatorProvider);
    }

    public static Map<Class<?>, PresenterFactory> provideBindingMap(List<LoginMethod> list, LoginPresenter loginNavigator, BiometricLoginPresenter biometricLoginPresenter, PinLoginPresenter pinLoginPresenter, SmartIdLoginPresenter smartIdLoginPresenter, MobileIdPresenter mobileIdPresenter, PinCalculatorPresenter pinCalculatorPresenter) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(LoginPresenters.createPresenterMap(list, loginNavigator, biometricLoginPresenter, pinLoginPresenter, smartIdLoginPresenter, mobileIdPresenter, pinCalculatorPresenter));
    }

    @Override
    public Map<Class<?>, PresenterFactory> get() {
        // All seven providers are resolved before createPresenterMap runs, so every presenter is
        // obtained on each get call whatever the list holds. The argument order must match
        // provideBindingMap's parameters.
        return provideBindingMap(this.loginItemsProvider.get(), this.repositoryProvider.get(), this.clientProvider.get(), this.storeProvider.get(), this.serviceProvider.get(), this.gatewayProvider.get(), this.handlerProvider.get());
    }
}

package app.di.login;

import app.architect.PresenterFactory;
import app.authentication.login.LoginPresenter;
import app.lorsalin.LorsaLinPresenter;
import pinlogin.PinLoginPresenter;
import app.smartid.login.SmartIdLoginPresenter;
import app.wiring.core.BiometricLoginPresenter;

import com.belleto.mobile.business.authentication.login.LoginMethod;

import f50.a_2;

import java.util.List;
import java.util.Map;

import mobileid.MobileIdPresenter;

/**
 * Produces the class-to-PresenterFactory map from the login method list, the navigator and five
 * presenters.
 */
public final class BindingMapFactory implements a40.d_2<Map<Class<?>, PresenterFactory>> {
    /**
     * Field names do not match the types they hold; constructor position fixes which value lands
     * where, and get() must pass them back in that same order.
     */
    public final a_2<BiometricLoginPresenter> clientProvider;
    public final a_2<MobileIdPresenter> gatewayProvider;
    public final a_2<LorsaLinPresenter> handlerProvider;
    public final a_2<List<LoginMethod>> loginItemsProvider;
    public final a_2<LoginPresenter> repositoryProvider;
    public final a_2<SmartIdLoginPresenter> serviceProvider;
    public final a_2<PinLoginPresenter> storeProvider;

    /**
     * Parameter order is method list, navigator, biometric, PIN login, Smart-ID, Mobile-ID, PIN
     * calculator; create() and provideBindingMap use the identical order.
     */
    public BindingMapFactory(a_2<List<LoginMethod>> provider, a_2<LoginPresenter> navigatorProvider, a_2<BiometricLoginPresenter> biometricProvider, a_2<PinLoginPresenter> pinLoginProvider, a_2<SmartIdLoginPresenter> smartIdProvider, a_2<MobileIdPresenter> mobileIdProvider, a_2<LorsaLinPresenter> lorsaLinProvider) {
        this.loginItemsProvider = provider;
        this.repositoryProvider = navigatorProvider;
        this.clientProvider = biometricProvider;
        this.storeProvider = pinLoginProvider;
        this.serviceProvider = smartIdProvider;
        this.gatewayProvider = mobileIdProvider;
        this.handlerProvider = lorsaLinProvider;
    }

    public static BindingMapFactory create(a_2<List<LoginMethod>> provider, a_2<LoginPresenter> navigatorProvider, a_2<BiometricLoginPresenter> biometricProvider, a_2<PinLoginPresenter> pinLoginProvider, a_2<SmartIdLoginPresenter> smartIdProvider, a_2<MobileIdPresenter> mobileIdProvider, a_2<LorsaLinPresenter> lorsaLinProvider) {
        return new BindingMapFactory(provider, navigatorProvider, biometricProvider, pinLoginProvider, smartIdProvider, mobileIdProvider, lorsaLinProvider);
    }

    public static Map<Class<?>, PresenterFactory> provideBindingMap(List<LoginMethod> list, LoginPresenter loginNavigator, BiometricLoginPresenter biometricLoginPresenter, PinLoginPresenter pinLoginPresenter, SmartIdLoginPresenter smartIdLoginPresenter, MobileIdPresenter mobileIdPresenter, LorsaLinPresenter lorsaLinPresenter) {
        return a40.h_2.d(LoginPresenters.createPresenterMap(list, loginNavigator, biometricLoginPresenter, pinLoginPresenter, smartIdLoginPresenter, mobileIdPresenter, lorsaLinPresenter));
    }

    @Override
    public Map<Class<?>, PresenterFactory> get() {
        // Every provider is resolved here, so each call builds the map from whatever each provider
        // returns at that moment.
        return provideBindingMap(this.loginItemsProvider.get(), this.repositoryProvider.get(), this.clientProvider.get(), this.storeProvider.get(), this.serviceProvider.get(), this.gatewayProvider.get(), this.handlerProvider.get());
    }
}

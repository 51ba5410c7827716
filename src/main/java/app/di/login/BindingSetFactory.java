package app.di.login;

import app.authentication.login.LoginView;
import app.common.ViewListener;
import app.lorsalin.LorsaLinViewImpl;
import pinlogin.PinLoginViewImpl;
import app.smartid.login.SmartIdLoginScreen;
import app.wiring.core.BiometricLoginView;

import com.belleto.mobile.business.authentication.login.LoginMethod;

import f50.a_2;

import java.util.List;
import java.util.Set;

import mobileid.MobileIdFormView;

/**
 * Produces the ViewListener set from the login method list and six providers.
 */
public final class BindingSetFactory implements a40.d_2<Set<ViewListener>> {
    /**
     * Field names do not match the types they hold; constructor position fixes the mapping, and
     * get() passes them back in that order.
     */
    public final a_2<BiometricLoginView> apiProvider;
    public final a_2<PinLoginViewImpl> cacheProvider;
    public final a_2<MobileIdFormView> gatewayProvider;
    public final a_2<LoginView> interactorProvider;
    public final a_2<List<LoginMethod>> loginItemsProvider;
    public final a_2<SmartIdLoginScreen> storageProvider;
    public final a_2<LorsaLinViewImpl> validatorProvider;

    /**
     * Parameter order is method list, interactor, biometric view, PIN login view, Smart-ID screen,
     * Mobile-ID view, PIN calculator view.
     */
    public BindingSetFactory(a_2<List<LoginMethod>> provider, a_2<LoginView> loginInteractorProvider, a_2<BiometricLoginView> biometricViewProvider, a_2<PinLoginViewImpl> pinLoginViewProvider, a_2<SmartIdLoginScreen> smartIdScreenProvider, a_2<MobileIdFormView> mobileIdViewProvider, a_2<LorsaLinViewImpl> lorsaLinViewProvider) {
        this.loginItemsProvider = provider;
        this.interactorProvider = loginInteractorProvider;
        this.apiProvider = biometricViewProvider;
        this.cacheProvider = pinLoginViewProvider;
        this.storageProvider = smartIdScreenProvider;
        this.gatewayProvider = mobileIdViewProvider;
        this.validatorProvider = lorsaLinViewProvider;
    }

    public static BindingSetFactory create(a_2<List<LoginMethod>> provider, a_2<LoginView> loginInteractorProvider, a_2<BiometricLoginView> biometricViewProvider, a_2<PinLoginViewImpl> pinLoginViewProvider, a_2<SmartIdLoginScreen> smartIdScreenProvider, a_2<MobileIdFormView> mobileIdViewProvider, a_2<LorsaLinViewImpl> lorsaLinViewProvider) {
        return new BindingSetFactory(provider, loginInteractorProvider, biometricViewProvider, pinLoginViewProvider, smartIdScreenProvider, mobileIdViewProvider, lorsaLinViewProvider);
    }

    public static Set<ViewListener> provideBindingSet(List<LoginMethod> list, a_2<LoginView> provider, a_2<BiometricLoginView> biometricViewProvider, a_2<PinLoginViewImpl> pinLoginViewProvider, a_2<SmartIdLoginScreen> smartIdScreenProvider, a_2<MobileIdFormView> mobileIdViewProvider, a_2<LorsaLinViewImpl> lorsaLinViewProvider) {
        return a40.h_2.d(LoginPresenters.createViewSet(list, provider, biometricViewProvider, pinLoginViewProvider, smartIdScreenProvider, mobileIdViewProvider, lorsaLinViewProvider));
    }

    @Override
    public Set<ViewListener> get() {
        // Only the method list is resolved here; the interactor and view providers are handed to
        // createViewSet unresolved, so that method decides when each value is obtained.
        return provideBindingSet(this.loginItemsProvider.get(), this.interactorProvider, this.apiProvider, this.cacheProvider, this.storageProvider, this.gatewayProvider, this.validatorProvider);
    }
}

/*
 * Builds the login screen's presenter map and view-listener set from the login methods that
 * LoginMethodsRegistry reports. Both builders start with the base LoginView entry, then add one
 * entry per listed method, so for the same list the map and the set cover the same methods. A
 * method of UNKNOWN aborts the provision with IllegalStateException instead of being skipped.
 */
package app.di.login

import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import app.architect.PresenterFactory
import app.authentication.login.LoginMethodsRegistry
import app.authentication.login.LoginPresenter
import app.authentication.login.LoginView
import app.common.ViewListener
import app.lorsalin.PinCalculatorPresenter
import app.lorsalin.PinCalculatorViewImpl
import app.smartid.login.SmartIdLoginPresenter
import app.smartid.login.SmartIdLoginScreen
import app.wiring.core.BiometricLoginPresenter
import app.wiring.core.BiometricLoginView
import com.belleto.mobile.business.authentication.login.LoginMethod
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import mobileid.MobileIdFormView
import mobileid.MobileIdPresenter
import pinlogin.PinLoginPresenter
import pinlogin.PinLoginViewImpl

@Module
internal object LoginPresenters {

    @JvmStatic
    @Provides
    fun getLoginMethods(loginMethodsRegistry: LoginMethodsRegistry): List<LoginMethod> = loginMethodsRegistry.loginMethods()

    @JvmStatic
    @Provides
    fun createPresenterMap(
        loginMethods: List<LoginMethod>,
        loginPresenter: LoginPresenter,
        biometricPresenter: BiometricLoginPresenter,
        pinPresenter: PinLoginPresenter,
        smartIdPresenter: SmartIdLoginPresenter,
        mobileIdPresenter: MobileIdPresenter,
        pinCalculatorPresenter: PinCalculatorPresenter
    ): Map<Class<*>, PresenterFactory> {
        // Initial capacity is one per method plus one for LoginView; for example, three methods
        // give 4. A method listed twice just overwrites the same key, because put replaces an
        // existing entry.
        return ArrayMap<Class<*>, PresenterFactory>(loginMethods.size + 1).apply {
            // LoginView is registered unconditionally, so an empty method list still yields a
            // one-entry map.
            put(LoginView::class.java, loginPresenter)
            for (loginMethod in loginMethods) {
                when (loginMethod) {
                    // Each key is the concrete view class that the paired presenter serves; for
                    // example, PIN maps PinLoginViewImpl to the pin presenter.
                    LoginMethod.BIOMETRICS -> put(
                        BiometricLoginView::class.java,
                        biometricPresenter
                    )
                    LoginMethod.PIN -> put(
                        PinLoginViewImpl::class.java,
                        pinPresenter
                    )
                    LoginMethod.SMART_ID -> put(
                        SmartIdLoginScreen::class.java,
                        smartIdPresenter
                    )
                    LoginMethod.MOBILE_ID -> put(
                        MobileIdFormView::class.java,
                        mobileIdPresenter
                    )
                    LoginMethod.PIN_CALCULATOR -> put(
                        PinCalculatorViewImpl::class.java,
                        pinCalculatorPresenter
                    )
                    LoginMethod.UNKNOWN -> {
                        // Throwing here discards the map being built, so no partial map is ever
                        // returned, even if earlier methods were already put.
                        throw IllegalStateException("No login presenters for login method " + loginMethod.name)
                    }
                }
            }
        }
    }

    @JvmStatic
    @Provides
    fun createViewSet(
        loginMethods: List<LoginMethod>,
        loginViewImpl: Provider<LoginView>,
        biometricViewImpl: Provider<BiometricLoginView>,
        pinViewImpl: Provider<PinLoginViewImpl>,
        smartIdViewImpl: Provider<SmartIdLoginScreen>,
        mobileIdViewImpl: Provider<MobileIdFormView>,
        pinCalculatorViewImpl: Provider<PinCalculatorViewImpl>
    ): Set<@JvmSuppressWildcards ViewListener> {
        // Sized the same way as the presenter map. Each Provider's get() runs only inside its
        // matching branch, so views for methods not in the list are never instantiated.
        return ArraySet<ViewListener>(loginMethods.size + 1).apply {
            // The base login view is created and added first, matching the LoginView entry that
            // the presenter map always holds.
            add(loginViewImpl.get())
            for (loginMethod in loginMethods) {
                when (loginMethod) {
                    LoginMethod.BIOMETRICS -> add(biometricViewImpl.get())
                    LoginMethod.PIN -> add(pinViewImpl.get())
                    LoginMethod.SMART_ID -> add(smartIdViewImpl.get())
                    LoginMethod.MOBILE_ID -> add(mobileIdViewImpl.get())
                    LoginMethod.PIN_CALCULATOR -> add(pinCalculatorViewImpl.get())
                    LoginMethod.UNKNOWN -> {
                        // UNKNOWN fails the same way as in the presenter map; only the message
                        // differs, naming views instead of presenters.
                        throw IllegalStateException("No login views for login method " + loginMethod.name)
                    }
                }
            }
        }
    }
}

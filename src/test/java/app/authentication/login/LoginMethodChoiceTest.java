/*
 * Builds the login methods resolver over a real language repository and two constant on/off flags,
 * then checks the ordered list it returns. The repository comes from the app's component factory,
 * given the default country configuration and the Robolectric application's private "settings"
 * preferences. The country-specific tail of the list therefore follows that configuration.
 */
package app.authentication.login;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import app.factory.application.ApplicationComponentFactory;
import app.factory.application.CountryEndpoints;
import app.factory.application.DefaultCountryConfiguration;
import app.locale.CountryEndpointDelegate;
import app.locale.LanguageRepository;
import app.preferences3.AppPreferences;
import app.router.StreamProvider;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import io.reactivex.Observable;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The login methods offered on the login screen: biometrics and PIN where they are turned on,
 * first, then the methods of the app's country (Latvia: Smart-ID and the PIN calculator).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginMethodChoiceTest {

    /**
     * Each get call returns a new Observable that emits the fixed flag once and then completes.
     */
    private static StreamProvider<Observable<Boolean>> enabled(boolean value) {
        return new StreamProvider<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> get() {
                return Observable.just(value);
            }
        };
    }

    /**
     * The first flag switches biometrics and the second switches PIN. Both feed the resolver as
     * one-value streams.
     */
    private static LoginMethodsResolver resolver(boolean biometrics, boolean pin) {
        Application app = RuntimeEnvironment.getApplication();
        LanguageRepository language = ApplicationComponentFactory.newInstance(
                new CountryEndpointDelegate(DefaultCountryConfiguration.INSTANCE,
                        new CountryEndpoints(DefaultCountryConfiguration.INSTANCE)),
                app, AppPreferences.Companion.create(app.getSharedPreferences("settings", Context.MODE_PRIVATE)));
        return new LoginMethodsResolver(language, enabled(biometrics), enabled(pin));
    }

    @Test
    public void biometricsAndPinComeFirstThenTheCountrysMethods() {
        // List equality checks order as well as content, so the enabled methods must come before
        // the country's two.
        assertEquals(Arrays.asList(LoginMethod.BIOMETRICS, LoginMethod.PIN, LoginMethod.SMART_ID,
                LoginMethod.PIN_CALCULATOR), resolver(true, true).getAvailableLoginMethods());
    }

    @Test
    public void methodsThatAreTurnedOffAreNotOffered() {
        // With both flags off, only the country's methods remain, in the same relative order.
        assertEquals(Arrays.asList(LoginMethod.SMART_ID, LoginMethod.PIN_CALCULATOR),
                resolver(false, false).getAvailableLoginMethods());
    }
}

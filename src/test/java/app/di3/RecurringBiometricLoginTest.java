package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricPrompt;
import app.biometric4.BiometricAuthState;
import app.biometric4.BiometricRepository;
import app.providers.session.ProfileTest;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.authentication.login.LoginMethod;
import factory.session.SessionState;
import java.security.Signature;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Job 4, the recurring login's biometric method (app.di.BiometricLoginComponentImpl), from the
 * start: once a customer who has enabled biometric login logs out, the recurring login offers
 * the biometric login, which opens the biometric prompt (by itself where biometrics are enrolled,
 * else by its button), and the key's signature logs in with biometrics.
 */
@RunWith(RobolectricTestRunner.class)
public class RecurringBiometricLoginTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @After
    public void noPromptLeft() {
        ShadowBiometricPrompt.reset();
    }

    /** The row of the list that shows the text (its last rows scrolled into view). */
    private static android.view.View rowOf(android.view.ViewGroup list, String text) {
        ((androidx.recyclerview.widget.RecyclerView) list).scrollToPosition(
                ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount() - 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ProfileTest.shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theRecurringBiometricLoginLogsInWithTheKeysSignature() {
        AppComponent2.AppComponentImpl component = (AppComponent2.AppComponentImpl)
                ((BelletoApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        // the device registered at the bank, as the biometric login's challenge asks
        LoginSteps.registeredDevice(component);
        MainActivity activity = bank.loggedIn();
        MainLooperWait.idleUntil(30_000, () -> ProfileTest.profileToolbar(activity.getWindow().getDecorView()) != null);
        BiometricRepository biometrics = component.biometricRepositoryProvider.get();
        component.cryptoServiceProvider.get().createSigningKey(biometrics.getBiometricKeyBaseName(), false, true);
        biometrics.setBiometricAuthState(BiometricAuthState.ENABLED).blockingAwait();
        // the customer logs out from the profile's customer selection
        ProfileTest.profileToolbar(activity.getWindow().getDecorView()).getMenu()
                .performIdentifierAction(R.id.menu_action_profile, 0);
        String logOut = activity.getString(R.string.customer_selection_log_out);
        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.customer_selection) != null
                && rowOf(activity.findViewById(R.id.customer_selection), logOut) != null);
        rowOf(activity.findViewById(R.id.customer_selection), logOut).performClick();

        MainLooperWait.idleUntil(30_000, () -> activity.findViewById(R.id.biometricLoginBtn) != null);
        // with biometrics enrolled the method opens the prompt itself; else its button does
        MainLooperWait.idleUntil(2_000, () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        if (ShadowBiometricPrompt.getCurrentPrompt() == null) {
            activity.findViewById(R.id.biometricLoginBtn).performClick();
        }
        MainLooperWait.idleUntil(30_000, () -> ShadowBiometricPrompt.getCurrentPrompt() != null);

        // the sensor recognizes the user: the prompt hands back the key's signature
        Object prompt = ReflectionHelpers.getStaticField(ShadowBiometricPrompt.class, "currentAuthenticateSession");
        BiometricPrompt.AuthenticationCallback callback = ReflectionHelpers.getField(prompt, "callback");
        Signature signature = ((functional.util.Either.Right<Signature>) component.cryptoServiceProvider.get()
                .getSignature(biometrics.getBiometricKeyBaseName())).getValue();
        callback.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(BiometricPrompt.CryptoObject.class, new BiometricPrompt.CryptoObject(signature)),
                ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)));
        MainLooperWait.idleUntil(30_000, () -> component.sessionRepositoryProvider.get().getSessionState()
                instanceof SessionState.ActiveSession);

        SessionState session = component.sessionRepositoryProvider.get().getSessionState();
        assertTrue(String.valueOf(session), session instanceof SessionState.ActiveSession);
        assertEquals(LoginMethod.BIOMETRICS, ((SessionState.ActiveSession) session).getAcquiredWith());
    }
}

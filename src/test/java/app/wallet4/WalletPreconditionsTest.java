/*
 * Checks the wallet precondition result that ProfileSessionFactory.newInstance builds from a
 * device, a wallet and a feature repository, each a proxy answering from fixed booleans. check
 * runs the built Single to completion, and unmet reads the list out of a NotSatisfied result.
 * Together they let the tests pin both which preconditions fail and the order they are listed in.
 */
package app.wallet4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.device3.DeviceRepository;
import app.feature3.FeatureRepository;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/**
 * The wallet's preconditions before onboarding and payments: NFC on, a secure lock screen,
 * and the app as the default contactless payment service, which is not required while Google Pay
 * is offered (feature_google_pay).
 */
public class WalletPreconditionsTest {

    /**
     * Every default method keeps running its own body through invokeDefault, and only abstract
     * methods reach answers, so any logic the interface keeps in default methods is exercised too;
     * Proxy accepts only interfaces here.
     */
    private static <T> T answering(Class<T> type, InvocationHandler answers) {
        return type.cast(Proxy.newProxyInstance(WalletPreconditionsTest.class.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.isDefault()
                        ? InvocationHandler.invokeDefault(proxy, method, args) : answers.invoke(proxy, method, args)));
    }

    private static WalletPreconditionResult check(boolean nfc, boolean lockScreen, boolean defaultApp, boolean googlePay) {
        // isNfcEnabled answers nfc, and every other abstract device method answers lockScreen.
        DeviceRepository device = answering(DeviceRepository.class, (p, m, a) ->
                b40.w_2.just(m.getName().equals("isNfcEnabled") ? nfc : lockScreen));
        WalletRepository wallet = answering(WalletRepository.class, (p, m, a) -> io.reactivex.Single.just(defaultApp));
        // Every feature query answers googlePay, whatever flag it names.
        FeatureRepository features = answering(FeatureRepository.class, (p, m, a) -> googlePay);
        return ProfileSessionFactory.newInstance(device, wallet, features).get().blockingGet();
    }

    private static List<WalletPrecondition> unmet(WalletPreconditionResult result) {
        // Throws ClassCastException when the result is Satisfied, so it suits only checks expected
        // to fail.
        return ((WalletPreconditionResult.NotSatisfied) result).getNotSatisfiedPreconditions();
    }

    @Test
    public void eachUnmetPreconditionIsListedInCheckOrder() {
        // Everything met with Google Pay off gives the Satisfied singleton, compared by identity.
        assertSame(WalletPreconditionResult.Satisfied.INSTANCE, check(true, true, true, false));
        assertEquals(Arrays.asList(WalletPrecondition.NFC, WalletPrecondition.SECURE_LOCK_SCREEN,
                WalletPrecondition.DEFAULT_PAY_APP), unmet(check(false, false, false, false)));
        assertEquals(Arrays.asList(WalletPrecondition.SECURE_LOCK_SCREEN), unmet(check(true, false, true, false)));
    }

    @Test
    public void withGooglePayOfferedTheAppNeedNotBeTheDefaultPaymentService() {
        assertSame(WalletPreconditionResult.Satisfied.INSTANCE, check(true, true, false, true));
        // NFC is off and the app is not the default, yet only NFC is listed: with Google Pay
        // offered, DEFAULT_PAY_APP is left out.
        assertEquals(Arrays.asList(WalletPrecondition.NFC), unmet(check(false, true, false, true)));
    }
}

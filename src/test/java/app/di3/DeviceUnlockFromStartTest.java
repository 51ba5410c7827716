package app.di3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.belleto.mobile.app.MainActivity;
import com.sybetra.mtp.ContactlessTapTest;
import com.sybetra.mtp.DeviceUnlockService;
import com.sybetra.mtp.MeaHceService;
import lv.belleto.mobile.R;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowKeyguardManager;

/**
 * The wallet's device-unlock verification, from the wallet's own start: with a card on the
 * phone's wallet, the wallet payment background registers the device unlock receiver whenever the
 * app starts running (MeaTokenPlatform.registerDeviceUnlockReceiver starts DeviceUnlockService,
 * which registers DeviceUnlockReceiver at run time, the only way USER_PRESENT reaches an app). A
 * terminal taps the locked phone; the phone's unlock reaches the receiver, which hands it to the
 * wallet's service as a device unlock. The test plays Android's part: it runs the service that the
 * app starts and sends the unlock broadcast. The phone pays by tapping, so it has host card emulation
 * (the card emulation service, which Robolectric lacks, a null stand-in): without it the wallet
 * onboarding that the cards item starts fails its default payment app check and cancels, deleting
 * the wallet, and whether the wallet was started again before the tap was left to timing.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUnlockFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private final String arch = System.getProperty("os.arch");

    @After
    public void restore() {
        WalletRegistrationFromStartTest.restore(arch);
    }

    /** The next start of the wallet's device unlock service that the app has asked Android for, or null. */
    private static Intent deviceUnlockStart(Application application) {
        for (Intent next; (next = shadowOf(application).getNextStartedService()) != null; ) {
            if (DeviceUnlockService.class.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    @Test
    public void unlockingThePhoneDuringATapIsHeardByTheWallet() throws Exception {
        WalletRegistrationFromStartTest.hostCardEmulation(RuntimeEnvironment.getApplication().getPackageManager());
        ActivityController<MainActivity> controller = WalletPaymentFromStartTest.startedWithWallet();
        MainActivity activity = controller.get();
        Application application = activity.getApplication();
        AppComponent2.AppComponentImpl component = LoginSteps.component();
        LoginSteps.smartIdLogin(activity, BankStandIn.WAIT);
        BankStandIn.idleUntil(() -> LoginSteps.navigationItem(activity, "Cards") != null);
        LoginSteps.navigationItem(activity, "Cards").performClick();
        BankStandIn.idleUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.cards_list_view);
            return list != null && list.isShown() && list.getChildCount() > 0;
        });
        // what an earlier session leaves: a card on the phone's wallet
        app.card2.CardRemoteRepository cards = app.card2.ViewModelFactory.newInstance(
                component.backendRetrofitProvider.get().create(app.card2.CardApi.class),
                component.featureRepositoryProvider.get(), component.cardsRepositoryProvider.get(),
                app.cards.token.TokenInteractorFactory.newInstance(component.backendRetrofitProvider.get()
                        .create(app.cards.token.DigitizedTokenApi.class), app.cards.token.TokenDataFactory.newToken()),
                component.languageRepositoryProvider.get());
        String cardId = component.cardsRepositoryProvider.get().observeAllCards().blockingFirst().get(0).getCardId();
        cards.updateCard(cardId, "TUR-1").blockingAwait();

        // the running app registers the receiver through the wallet's service, which Android starts
        Intent[] started = new Intent[1];
        BankStandIn.idleUntil(() -> (started[0] = deviceUnlockStart(application)) != null);
        Robolectric.buildService(DeviceUnlockService.class, started[0]).create().startCommand(0, 1);

        ContactlessTapTest.provisionMastercard(application);
        ShadowKeyguardManager keyguard = shadowOf((KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE));
        keyguard.setIsKeyguardSecure(true);
        keyguard.setKeyguardLocked(true);
        controller.pause();
        assertEquals("6985", ContactlessTapTest.mastercardTap(Robolectric.setupService(MeaHceService.class)));

        // the cardholder unlocks the phone: Android's broadcast to the receivers registered for it
        keyguard.setKeyguardLocked(false);
        application.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        Intent unlock = deviceUnlockStart(application);
        while (unlock != null && !unlock.hasExtra("com.sybetra.mtp.DeviceUnlockService.EXTRA_STATE")) {
            unlock = deviceUnlockStart(application);
        }
        assertEquals("com.sybetra.mtp.DeviceUnlockService.ACTION_DEVICE_UNLOCK", unlock.getAction());
        assertEquals(Intent.ACTION_USER_PRESENT, unlock.getStringExtra("com.sybetra.mtp.DeviceUnlockService.EXTRA_STATE"));
    }
}

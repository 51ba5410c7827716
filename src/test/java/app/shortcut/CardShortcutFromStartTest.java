package app.shortcut;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;
import app.cards.Card;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import app.di3.WalletDigitizationFromStartTest;
import app.di3.WalletRegistrationFromStartTest;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.business.cards.CardDigitizationState;
import com.belleto.mobile.run.StartApp;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import wsp.WalletServiceProvider;

/**
 * App shortcuts from the start: a card put on the phone's wallet gets its shortcut
 * (app.feature2.CardShortcutsSupplier over app.shortcut2.ShortcutProvider, published by the root's
 * shortcut plug-in), whose tap (ShortcutProvider, one of the app's intent matchers) runs the card
 * shortcut's flow (app.feature2.CardShortcutNode) to the wallet payment screen of that card; a
 * shortcut whose card is no longer on the phone shows, with no one logged in, the outdated
 * shortcut's help over the not-logged-in cards.
 */
@RunWith(RobolectricTestRunner.class)
public class CardShortcutFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /** The launcher's shortcut of the card, once the app has published it. */
    private static ShortcutInfo published(ShortcutManager shortcuts, String id) {
        for (ShortcutInfo shortcut : shortcuts.getDynamicShortcuts()) {
            if (shortcut.getId().equals(id)) {
                return shortcut;
            }
        }
        return null;
    }

    @Test
    @Config(application = WalletDigitizationFromStartTest.WithNfc.class)
    public void theShortcutOfACardOnThePhoneOpensItsWalletPaymentScreen() throws Exception {
        String arch = System.getProperty("os.arch");
        WalletServiceProvider provider = WalletServiceProvider.start();
        try {
            MainActivity activity = WalletDigitizationFromStartTest.toCardOnThePhone();
            Card card = WalletDigitizationFromStartTest.onThePhone(LoginSteps.component());
            ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
            String id = "card_" + card.getCardId();
            BankStandIn.idleUntil(() -> published(shortcuts, id) != null);
            ShortcutInfo shortcut = published(shortcuts, id);
            assertEquals("**** " + card.getNumber().substring(card.getNumber().length() - 4),
                    String.valueOf(shortcut.getShortLabel()));
            // The bank gives its cards no art: the shortcut shows the launcher icon.
            assertEquals(Icon.TYPE_RESOURCE, shortcut.getIcon().getType());
            assertEquals(R.mipmap.ic_launcher, shortcut.getIcon().getResId());

            // The user taps it once the wallet service provider has provisioned the card, and the card can pay.
            String token = card.getDigitizedCardId();
            BankStandIn.idleUntil(() -> WalletDigitizationFromStartTest.inTheWallet(LoginSteps.component(), token)
                    .getDigitizedCardState() == CardDigitizationState.ACTIVE);
            // The launcher's tap: Android hands the shortcut's intent to the running app.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, shortcut.getIntent());

            BankStandIn.idleUntil(() -> activity.findViewById(R.id.wallet_tap_info) != null
                    && card.getCardId().contentEquals(activity.findViewById(R.id.cardView).getContentDescription()));
            assertEquals("the wallet payment screen shows the card", card.getCardId(),
                    String.valueOf(activity.findViewById(R.id.cardView).getContentDescription()));
        } finally {
            provider.stop();
            WalletRegistrationFromStartTest.restore(arch);
        }
    }

    @Test
    public void aShortcutOfACardNoLongerOnThePhoneShowsItsHelp() {
        StartApp.createProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.i0) != null);

        // The intent of a shortcut published while the card was on the phone.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("shortcut_extra_card_id", "C-1"));

        String confirm = activity.getString(R.string.shortcut_confirmation_confirm);
        BankStandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && confirm.equals(String.valueOf(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText())));
        assertEquals(confirm, String.valueOf(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText()));
    }
}

package walletbackground;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import app.db.DatabaseRegistry;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import app.di3.MainLooperWait;
import com.belleto.mobile.app.MainActivity;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallet's background work from the start: the session root attaches the wallet payment
 * background on a wallet-eligible device, and on each full login it starts the cumulative amount of
 * low-value payments again and stores that reset in the wallet's payment log, to be sent to the bank.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPaymentBackgroundTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private static boolean lvtResetLogged() {
        try (Cursor row = DatabaseRegistry.getDatabase().rawQuery("SELECT payload FROM wallet_log_data", new Object[0])) {
            while (row.moveToNext()) {
                if (row.getString(0).contains("LVT_LIMIT_RESET")) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void aFullLoginResetsTheLowValueLimitAndLogsIt() {
        MainActivity activity = bank.start();
        MainLooperWait.idleUntil(15_000, () -> activity.findViewById(lv.belleto.mobile.R.id.i0) != null);
        assertFalse(lvtResetLogged());

        LoginSteps.smartIdLogin(activity, 30_000);

        MainLooperWait.idleUntil(30_000, WalletPaymentBackgroundTest::lvtResetLogged);
        assertTrue(lvtResetLogged());
    }
}

package app.provider.network;

import static org.junit.Assert.assertEquals;
import static transaction.overview.StatementFromStartTest.shownTexts;

import android.view.View;
import bankserver.BankServer;
import com.belleto.mobile.app.MainActivity;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import lv.belleto.mobile.R;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 18 from the start, an account's currencies: the detailed overview of an account that holds
 * funds in more than one currency links to all its currencies, which list each currency's available
 * funds as the bank gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrenciesFromStartTest {

    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws IOException {
        bank = BankServer.startForApp();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    private static void idleUntil(BooleanSupplier done) {
        app.di3.MainLooperWait.idleUntil(20_000, done);
    }

    @Test
    public void theAllCurrenciesLinkListsTheAccountsCurrencies() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.di3.LoginSteps.openAccount(activity, 20_000, 0);
        View decor = activity.getWindow().getDecorView();
        String allCurrencies = activity.getString(R.string.all_currencies);
        idleUntil(() -> !shownTexts(decor, allCurrencies).isEmpty());
        shownTexts(decor, allCurrencies).get(0).performClick();

        idleUntil(() -> activity.findViewById(R.id.currencies_list) != null
                && !shownTexts(activity.findViewById(R.id.currencies_list), "USD").isEmpty());
        View currencies = activity.findViewById(R.id.currencies_list);
        assertEquals(1, shownTexts(currencies, "USD").size());
        assertEquals(1, shownTexts(currencies, "250.00").size());
        assertEquals(1, shownTexts(currencies, "EUR").size());
        assertEquals(1, shownTexts(currencies, activity.getString(R.string.currencies_second_action)).size());
    }
}

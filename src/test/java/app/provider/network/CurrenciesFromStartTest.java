package app.provider.network;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static transaction.overview.StatementFromStartTest.shownTexts;

import android.view.View;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.app.overview.currencies.CurrenciesListView;
import java.math.BigDecimal;
import java.util.Collections;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start, an account's currencies: the detailed overview of an account that holds
 * funds in more than one currency links to all its currencies, which list each currency's available
 * funds as the bank gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrenciesFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theAllCurrenciesLinkListsTheAccountsCurrencies() {
        MainActivity activity = bank.accountOpened(0);
        View decor = activity.getWindow().getDecorView();
        String allCurrencies = activity.getString(R.string.all_currencies);
        // The link appears only once the account's data has loaded, so the click has to wait for
        // it.
        idleUntil(() -> !shownTexts(decor, allCurrencies).isEmpty());
        shownTexts(decor, allCurrencies).get(0).performClick();

        // The list view can exist before its rows are bound, so the wait needs both the view and a
        // USD row.
        idleUntil(() -> activity.findViewById(R.id.currencies_list) != null
                && !shownTexts(activity.findViewById(R.id.currencies_list), "USD").isEmpty());
        View currencies = activity.findViewById(R.id.currencies_list);
        // Each text must appear exactly once, so a duplicated row or label fails the test.
        assertEquals(1, shownTexts(currencies, "USD").size());
        assertEquals(1, shownTexts(currencies, "250.00").size());
        assertEquals(1, shownTexts(currencies, "EUR").size());
        assertEquals(1, shownTexts(currencies, activity.getString(R.string.currencies_second_action)).size());
    }

    @Test
    public void aCurrencyWithNothingReservedShowsNoReservedLine() {
        MainActivity activity = bank.accountOpened(0);
        View decor = activity.getWindow().getDecorView();
        String allCurrencies = activity.getString(R.string.all_currencies);
        idleUntil(() -> !shownTexts(decor, allCurrencies).isEmpty());
        shownTexts(decor, allCurrencies).get(0).performClick();
        idleUntil(() -> activity.findViewById(R.id.currencies_list) != null
                && !shownTexts(activity.findViewById(R.id.currencies_list), "USD").isEmpty());

        // A bank gives amounts with their cents: nothing reserved comes as 0.00.
        CurrenciesListView currencies = activity.findViewById(R.id.currencies_list);
        // new BigDecimal("0.00") has scale 2 and is not equals to BigDecimal.ZERO, only equal by
        // compareTo. This checks that the row treats a bank-style zero as nothing reserved.
        currencies.submitBalances(Collections.singletonList(
                new CurrenciesBalance("GBP", new BigDecimal("12.00"), new BigDecimal("0.00"))));
        idleUntil(() -> !shownTexts(currencies, "GBP").isEmpty());
        // The GBP label's parent is taken as the row that holds the reserved line.
        View row = (View) shownTexts(currencies, "GBP").get(0).getParent();
        // isShown is false when the view itself or any of its ancestors is not visible.
        assertFalse(row.findViewById(R.id.currency_reserved).isShown());
    }
}

/*
 * Drives a saving withdrawal through a Robolectric activity, with two dynamic proxies standing in
 * for the account lookup and the payment sender. The builder is wired to these proxies and
 * attached under a root router, and the test then types amounts into the dialog it shows. What the
 * sender proxy and the listener receive goes into two lists that the final assertions compare. The
 * order is fixed: set up, attach, idle the main looper, then interact with the dialog.
 */
package prinevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import account.selection.Account;
import account.selection.AccountService;
import account.selection.Balance;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.domain.MonetaryValue;
import app.domain.Money;
import app.external.ExternalActions;
import app.router.RouterInteractor;
import b40.o_2;
import data.injection.SavingWithdrawComponentImpl;
import functional.util.Present;
import functional.util.QueryResult;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The saving withdrawal as SavingWithdrawBuilder builds it: its dialog shows the savings
 * account's available funds, allows only an amount within them, and a confirmed amount is
 * withdrawn from that account and handed to the listener in the account's currency.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SavingWithdrawTest {

    /**
     * Each sendPayment call the sender proxy receives, recorded as its first two arguments joined
     * by a space, e.g. "acc-2 120.50".
     */
    private final List<String> withdrawals = new ArrayList<>();
    /**
     * The amounts the builder's listener is given, in the order it receives them.
     */
    private final List<Money> withdrawn = new ArrayList<>();

    /**
     * The single savings account every lookup returns. Its current balance of 300 EUR is what the
     * dialog must show and what caps the amount that enables confirming.
     */
    private final Account holiday = new Account.SavingsAccount("acc-2", "cust-1", false,
            new Balance.CurrentBalance("acc-2", "EUR", new BigDecimal("300"), BigDecimal.ZERO), 1,
            "LV80BANK0000435195001", "Holiday", false, null, false, "Holiday");

    /**
     * Any call other than observeAccount fails the test through the assertion, so the withdrawal
     * may only look the account up. The lookup emits the account once, wrapped in Present.
     */
    private final AccountService accounts = (AccountService) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {AccountService.class}, (proxy, method, args) -> {
                assertEquals("observeAccount", method.getName());
                return o_2.from(Observable.just(new Present<>(holiday)));
            });

    /**
     * Only sendPayment is allowed; it records the call and reports success at once, so the confirm
     * click completes within the test.
     */
    private final ExternalActions savings = (ExternalActions) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {ExternalActions.class}, (proxy, method, args) -> {
                assertEquals("sendPayment", method.getName());
                withdrawals.add(args[0] + " " + args[1]);
                return Single.just(QueryResult.QuerySuccess.INSTANCE);
            });

    @Test
    public void aConfirmedAmountWithinTheFundsIsWithdrawn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_Belleto);
        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        // The root router is attached over the inflated main layout before the withdrawal joins as
        // its child, so the child's dialog has a view manager and an attached parent.
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");

        Router withdrawal = new SavingWithdrawBuilder(new SavingWithdrawComponentImpl.Builder(
                new SavingWithdrawComponentImpl.Parent(() -> accounts, () -> savings, () -> viewManager)))
                .withAccountId("acc-2")
                .withListener(withdrawn::add)
                .getRouter();
        root.attachChild(withdrawal);
        // Idling the main looper lets the account lookup emit and the dialog open before
        // ShadowDialog is asked for the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.prinevik_available_funds)).getText().toString().contains("300"));
        EditText amount = dialog.findViewById(R.id.prinevik_amount_input);
        TextView confirm = dialog.findViewById(R.id.prinevik_confirm);
        // 500 exceeds the 300 available, so confirm must stay disabled once the text change has
        // been processed on the main looper.
        amount.setText("500");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isEnabled());

        // 120.50 is within 300, so confirm becomes enabled. The click is followed by another idle
        // so the payment and the listener callback complete before the asserts.
        amount.setText("120.50");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The amount keeps its two decimals as typed, and the listener receives it in the
        // account's currency, EUR.
        assertEquals(List.of("acc-2 120.50"), withdrawals);
        assertEquals(List.of(new MonetaryValue(new BigDecimal("120.50"), "EUR")), withdrawn);
    }
}

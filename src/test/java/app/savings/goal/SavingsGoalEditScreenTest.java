/*
 * Builds the savings goal edit node through SavingsGoalEditNodeFactory, with a generated component
 * whose dependencies are java.lang.reflect.Proxy fakes. The account service answers with the one
 * Holiday savings account. The external actions record each createPayment call and answer success.
 * The node is attached under a root router on a plain Robolectric activity with the main layout
 * inflated, and the looper is idled so the screen renders. The amount is then edited and save is
 * clicked. The test checks the fields prefilled from the account, the single recorded save and the
 * single close through the listener.
 */
package app.savings.goal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import account.selection.Account;
import account.selection.AccountService;
import account.selection.Balance;
import account.selection.SavingsGoal;
import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import app.architect.Router;
import app.common.ActivityViewsKt;
import app.common.ViewManager;
import app.device3.PermissionRequester;
import app.external.ExternalActions;
import app.router.RouterInteractor;
import b40.o_2;
import functional.util.Absent;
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
import savingsgoal.SavingsGoalEditComponentImpl;

/**
 * The savings goal edit screen as SavingsGoalEditNodeFactory builds it: it shows the account's
 * goal and currency, a save sends the edited goal for that account and, once the bank has saved
 * it, closes the edit through the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SavingsGoalEditScreenTest {

    /**
     * One entry per createPayment call: its first three arguments joined with spaces.
     */
    private final List<String> saved = new ArrayList<>();
    /**
     * How many times the listener has been called.
     */
    private int closed;

    /**
     * The account being edited: id acc-2, balance in EUR, goal described "Car" at 900, which the
     * fields must show.
     */
    private final Account holiday = new Account.SavingsAccount("acc-2", "cust-1", false,
            new Balance.CurrentBalance("acc-2", "EUR", new BigDecimal("300"), BigDecimal.ZERO), 1,
            "LV80BANK0000435195001", "Holiday", false, new SavingsGoal("Car", new BigDecimal("900")), false, "Car");

    /**
     * Every call on this proxy, whatever the method, answers with the same present holiday account
     * passed through o_2.from.
     */
    private final AccountService accounts = (AccountService) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {AccountService.class},
            (proxy, method, args) -> o_2.from(Observable.just(new Present<>(holiday))));

    private final ExternalActions savings = (ExternalActions) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {ExternalActions.class}, (proxy, method, args) -> {
                // getImageUri answers Absent, so only createPayment reaches the recording branch.
                if (method.getName().equals("getImageUri")) {
                    return Observable.just(Absent.INSTANCE);
                }
                // Any other method name fails this assertion.
                assertEquals("createPayment", method.getName());
                // For example, the save below records "acc-2 Car 1200": account id, description
                // and amount.
                saved.add(args[0] + " " + args[1] + " " + args[2]);
                return Single.just(QueryResult.QuerySuccess.INSTANCE);
            });

    @Test
    public void anEditedGoalIsSavedAndTheEditCloses() {
        // The theme is set before the layout is inflated into the activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_Belleto);
        ViewManager viewManager = new ViewManager();
        ActivityViewsKt.inflateActivityLayout(activity, R.layout.activity_main, viewManager, null);
        Router root = new Router(new RouterInteractor<Router>(), viewManager, null);
        root.attach(m9.c_2.E1(), "", "", "", "");
        // Answers null to every call; the component only needs an instance to build.
        PermissionRequester notUsed = (PermissionRequester) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PermissionRequester.class}, (proxy, method, args) -> null);

        // Each dependency is passed as a lambda, and the component calls it to get the fake it
        // wraps.
        Router edit = new SavingsGoalEditNodeFactory(new SavingsGoalEditComponentImpl.Builder(
                () -> notUsed, () -> accounts, () -> savings, () -> viewManager))
                .setAccountId("acc-2")
                .setListener(() -> closed++)
                .getRouter();
        root.attachChild(edit);
        // Idling runs the posted work, so the account's goal is in the fields before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        EditText description = activity.findViewById(R.id.savings_goal_edit_description);
        EditText amount = activity.findViewById(R.id.savings_goal_edit_amount);
        assertEquals("Car", description.getText().toString());
        assertEquals("900", amount.getText().toString());
        assertEquals("EUR", ((TextView) activity.findViewById(R.id.savings_goal_edit_currency)).getText().toString());

        // Only the amount changes, from 900 to 1200, and the description stays "Car", so the
        // expected record is "acc-2 Car 1200".
        amount.setText("1200");
        activity.findViewById(R.id.savings_goal_edit_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one save went out, and the listener closed the edit once after the save
        // succeeded.
        assertEquals(List.of("acc-2 Car 1200"), saved);
        assertEquals(1, closed);
    }
}

package transaction.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.BankStandIn;
import bankserver.BankServer;
import com.belleto.mobile.app.MainActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start: after a Smart-ID login a click on the current account opens its detailed
 * overview, whose statement plug-in loads the account's transactions from the bank's stand-in and
 * lists them (the counterparty of each); a click on one opens its details (date, parties, amount,
 * description).
 */
@RunWith(RobolectricTestRunner.class)
public class StatementFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private static void idleUntil(BooleanSupplier done) {
        app.di3.MainLooperWait.idleUntil(20_000, done);
    }

    /** The shown text views under root whose text is the given one. */
    public static List<TextView> shownTexts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(shownTexts(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    /** Scrolls the list down a little at a time until a row with the text shows (or its end). */
    private static boolean scrollUntilShown(RecyclerView list, String text) {
        for (int step = 0; step < 30 && shownTexts(list, text).isEmpty(); step++) {
            list.scrollBy(0, 60);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return !shownTexts(list, text).isEmpty();
    }

    /**
     * Also: the account's transactions are queried off the main thread (the bank holds the answer
     * until the main looper has run a message that it posts, which it can't while the request
     * blocks it).
     */
    @Test
    public void theAccountsTransactionsAreListedAndOneOpensItsDetails() {
        MainActivity activity = bank.start();
        // The bank's remote configuration switches the rewritten transaction details off, for the
        // legacy details (app.transactiondetails).
        Map<String, Object> remoteConfig = new HashMap<>();
        remoteConfig.put("feature_overview_transaction_details_rewrite", false);
        q8.e_2.j().s(remoteConfig);
        java.util.List<Boolean> mainLooperFree = new java.util.concurrent.CopyOnWriteArrayList<>();
        BankServer.graphQlObserver = query -> {
            if (query.contains("fetchAccount(") && query.contains("transactions(first:")) {
                java.util.concurrent.CountDownLatch ran = new java.util.concurrent.CountDownLatch(1);
                new android.os.Handler(Looper.getMainLooper()).post(ran::countDown);
                try {
                    mainLooperFree.add(ran.await(5, java.util.concurrent.TimeUnit.SECONDS));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        };
        try {
            app.di3.LoginSteps.openAccount(activity, 20_000, 0);
            idleUntil(() -> !shownTexts(activity.getWindow().getDecorView(), "Janis Berzins").isEmpty());
        } finally {
            BankServer.graphQlObserver = null;
        }
        assertTrue(!mainLooperFree.isEmpty() && !mainLooperFree.contains(false));

        View decor = activity.getWindow().getDecorView();
        assertEquals(1, shownTexts(decor, "-25.00 EUR").size());
        // The older transactions (last month's) further down the statement.
        RecyclerView statement = (RecyclerView) shownTexts(decor, "Janis Berzins").get(0).getParent().getParent().getParent();
        assertTrue(scrollUntilShown(statement, "Latvenergo"));
        assertTrue(scrollUntilShown(statement, "Ozola Design SIA"));

        statement.scrollToPosition(0);
        idleUntil(() -> !shownTexts(decor, "Janis Berzins").isEmpty());
        View dinner = (View) shownTexts(decor, "Janis Berzins").get(0).getParent().getParent();
        dinner.performClick();
        // The details' counterparty row (the description is below the list's fold).
        idleUntil(() -> activity.findViewById(R.id.transaction_details_list) != null
                && activity.findViewById(R.id.transaction_details_list).isShown()
                && !shownTexts((View) activity.findViewById(R.id.transaction_details_list).getParent().getParent(), "Janis Berzins").isEmpty());
        View details = (View) activity.findViewById(R.id.transaction_details_list).getParent().getParent();
        assertNotNull(details.findViewById(R.id.toolbar));
        assertEquals(activity.getString(R.string.transaction_details_title),
                ((Toolbar) details.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(shownTexts(details, "Janis Berzins").size() >= 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app's default (feature_overview_transaction_details_rewrite on): a click on a transaction
     * opens the rewritten details, kept by the transaction's id, which show its amount with its
     * sign, its date and its info rows (parties, description); the toolbar's back click closes them.
     */
    @Test
    public void byDefaultATransactionOpensTheRewrittenDetailsAndBackClosesThem() {
        MainActivity activity = bank.start();
        q8.e_2.j().s(Collections.singletonMap("feature_overview_transaction_details_rewrite", true));
        app.di3.LoginSteps.openAccount(activity, 20_000, 0);
        View decor = activity.getWindow().getDecorView();
        idleUntil(() -> !shownTexts(decor, "Janis Berzins").isEmpty());
        ((View) shownTexts(decor, "Janis Berzins").get(0).getParent().getParent()).performClick();

        // The amount shows once the transaction's details have loaded (after the screen opens).
        idleUntil(() -> activity.findViewById(R.id.transaction_details_amount) != null
                && activity.findViewById(R.id.transaction_details_amount).isShown()
                && ((TextView) activity.findViewById(R.id.transaction_details_amount)).getText().length() > 0);
        TextView amount = activity.findViewById(R.id.transaction_details_amount);
        assertEquals("-25.00 EUR", amount.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.transaction_details_date)).getText().length() > 0);
        // Its info rows: the recipient (money out: the own account first) and the description.
        View rows = activity.findViewById(R.id.transaction_details_plugin_list);
        idleUntil(() -> !shownTexts(rows, "Dinner").isEmpty());
        assertEquals(1, shownTexts(rows, "Janis Berzins").size());
        Toolbar toolbar = activity.findViewById(R.id.transaction_details_toolbar);
        assertEquals(activity.getString(R.string.transaction_details_title), toolbar.getTitle().toString());

        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick(); // the navigation (back) button
            }
        }
        idleUntil(() -> activity.findViewById(R.id.transaction_details_amount) == null);
        assertEquals(1, shownTexts(decor, "-25.00 EUR").size());
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package transfer.search;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.alias3.AliasApi;
import app.alias3.AliasRequestsKt;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import app.factories.authentication.BankSession;
import com.belleto.mobile.app.MainActivity;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start: the transfer screen's search button opens the transfer search; a name
 * typed into it is searched at the bank (the remote search plug-in: past payees and the bank's
 * customers), and a result chosen opens the payment form with that recipient filled in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.analytics2.AdobeStates.class, instrumentedPackages = "com.adobe.mobile")
public class TransferSearchTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    /** Logs in, opens the transfer item's search and types the text; the results once there are some. */
    private static RecyclerView searchAfterLogin(MainActivity activity, String text) {
        LoginSteps.smartIdLogin(activity, 30_000);
        idleUntil(() -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.navigationItem(activity, activity.getString(R.string.navigation_item_transfer)).performClick();
        idleUntil(() -> activity.findViewById(R.id.transferSearchBtn) != null);
        activity.findViewById(R.id.transferSearchBtn).performClick();
        idleUntil(() -> activity.findViewById(R.id.transferSearchInput) != null);
        ((EditText) activity.findViewById(R.id.transferSearchInput)).setText(text);
        RecyclerView results = activity.findViewById(R.id.transferSearchResults);
        idleUntil(() -> results.getChildCount() > 0);
        return results;
    }

    @Test
    public void aRecipientFoundAtTheBankOpensThePaymentForm() {
        MainActivity activity = bank.start();
        RecyclerView results = searchAfterLogin(activity, "janis");

        // The bank's results follow the prediction plug-in's rows (what is typed, as a name).
        View first = row(results, v -> "Janis Berzins".equals(
                ((TextView) v.findViewById(R.id.transferSearchResultTitle)).getText().toString()));
        first.performClick();
        idleUntil(() -> activity.findViewById(R.id.paymentRecipientNameInputView) != null
                && ((EditText) activity.findViewById(R.id.paymentRecipientNameInputView)).length() > 0);

        // The form gives the recipient's name in capitals.
        assertEquals("JANIS BERZINS",
                ((EditText) activity.findViewById(R.id.paymentRecipientNameInputView)).getText().toString());
        assertTrue(((EditText) activity.findViewById(R.id.paymentRecipientIbanInputView)).getText().toString()
                .startsWith("LV"));
    }

    /**
     * Payment by phone number (AliasResolving): the transfer screen's actions card
     * (transfer.TransferComponentImpl) offers payments by phone number, which open the transfer
     * search; a phone number typed there is offered by the contact plug-in
     * (TransferContactSearchFeature) and, chosen, resolved at the bank (AliasResolver: the number
     * with the PHONE hint) into the account that its owner linked to it; the payment form opens to
     * that account.
     */
    @Test
    public void aPhoneNumberLinkedAtTheBankOpensThePaymentFormToItsAccount() throws IOException {
        BankSession session = BankSession.signIn();
        String iban = paymentflow.PaymentFormTest.fields(session, session.firstCustomerId(), "iban").get(0);
        AliasRequestsKt.createAliasLinkRequest(session.api(AliasApi.class), iban, "+37120000001").blockingGet();

        MainActivity activity = bank.start();
        LoginSteps.smartIdLogin(activity, 30_000);
        idleUntil(() -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.navigationItem(activity, activity.getString(R.string.navigation_item_transfer)).performClick();
        AtomicReference<View> action = new AtomicReference<>();
        idleUntil(() -> {
            action.set(taggedView(activity.getWindow().getDecorView(), R.id.ACTION, "ALIAS_PAYMENTS"));
            return action.get() != null;
        });
        action.get().performClick();
        idleUntil(() -> activity.findViewById(R.id.transferSearchInput) != null);
        ((EditText) activity.findViewById(R.id.transferSearchInput)).setText("20000001");
        RecyclerView results = activity.findViewById(R.id.transferSearchResults);

        row(results, v -> v.getId() == R.id.transferSearchPhoneNumberPredictionItem).performClick();
        idleUntil(() -> activity.findViewById(R.id.paymentRecipientIbanInputView) != null
                && ((EditText) activity.findViewById(R.id.paymentRecipientIbanInputView)).length() > 0);
        assertEquals(iban, ((EditText) activity.findViewById(R.id.paymentRecipientIbanInputView)).getText().toString());
        assertEquals("ANNA OZOLA",
                ((EditText) activity.findViewById(R.id.paymentRecipientNameInputView)).getText().toString());
    }

    /**
     * A phone number that no account is linked to resolves to none: the alias invitation
     * (invitation.AliasInvitationComponentImpl) names the number as not registered for payments by
     * phone number, instead of a payment form; its page state reaches the analytics with the
     * invitation's start step (obnevik.AliasInvitationAnalyticsConfig among the tracker's decorators).
     */
    @Test
    public void aPhoneNumberLinkedToNoAccountOpensTheInvitation() {
        app.analytics2.AdobeStates.tracked.clear();
        MainActivity activity = bank.start();
        RecyclerView results = searchAfterLogin(activity, "29999999");

        row(results, v -> v.getId() == R.id.transferSearchPhoneNumberPredictionItem).performClick();
        idleUntil(() -> activity.findViewById(R.id.alias_payment_promotion_title) != null);
        String title = ((TextView) activity.findViewById(R.id.alias_payment_promotion_title)).getText().toString();
        assertTrue(title, title.contains("29999999") && title.contains("not registered"));
        assertEquals(null, activity.findViewById(R.id.paymentRecipientIbanInputView));
        idleUntil(() -> app.analytics2.AdobeStates.tracked.stream().anyMatch(state ->
                "service:banking-services:alias-invitation:start".equals(state.get("app.flow.step"))));
    }

    /**
     * The history plug-in (TransferHistorySearchFeature): what was typed when a result was chosen is
     * offered while the search's input is blank, and chosen, it is typed again.
     */
    @Test
    public void theTextOfAChosenResultsSearchIsOfferedFromTheHistory() {
        MainActivity activity = bank.start();
        RecyclerView results = searchAfterLogin(activity, "janis");
        row(results, v -> "Janis Berzins".equals(
                ((TextView) v.findViewById(R.id.transferSearchResultTitle)).getText().toString())).performClick();
        idleUntil(() -> activity.findViewById(R.id.paymentRecipientNameInputView) != null);

        // Back on the search, its input cleared.
        activity.onBackPressed();
        idleUntil(() -> activity.findViewById(R.id.transferSearchInput) != null
                && activity.findViewById(R.id.paymentRecipientNameInputView) == null);
        ((EditText) activity.findViewById(R.id.transferSearchInput)).setText("");
        View history = row(activity.findViewById(R.id.transferSearchResults),
                v -> v.getId() == R.id.transferSearchHistoricalInputItem);
        assertEquals("janis", ((TextView) history.findViewById(R.id.transferSearchResultLargeTitle)).getText().toString());
        history.performClick();
        assertEquals("janis", ((EditText) activity.findViewById(R.id.transferSearchInput)).getText().toString());
        // and searched again
        row(activity.findViewById(R.id.transferSearchResults), v -> "Janis Berzins".equals(
                ((TextView) v.findViewById(R.id.transferSearchResultTitle)).getText().toString()));
    }

    /**
     * The prediction plug-in (TransferPredictionSearchFeature) reads what is typed as an amount
     * with its currency: chosen, it opens the payment form with that amount.
     */
    @Test
    public void anAmountTypedIntoTheSearchOpensThePaymentFormWithIt() {
        MainActivity activity = bank.start();
        RecyclerView results = searchAfterLogin(activity, "25 EUR");

        View amount = row(results, v -> ((TextView) v.findViewById(R.id.transferSearchResultLargeTitle))
                .getText().toString().startsWith("Pay 25"));
        assertTrue(((TextView) amount.findViewById(R.id.transferSearchResultLargeTitle)).getText().toString()
                .endsWith("EUR"));
        amount.performClick();
        idleUntil(() -> activity.findViewById(R.id.paymentAmountInputView) != null
                && ((EditText) activity.findViewById(R.id.paymentAmountInputView)).length() > 0);

        assertEquals(0, new java.math.BigDecimal("25").compareTo(new java.math.BigDecimal(
                ((EditText) activity.findViewById(R.id.paymentAmountInputView)).getText().toString())));
    }

    /** The first of the results' rows that matches, once there is one. */
    private static View row(RecyclerView results, java.util.function.Predicate<View> matches) {
        AtomicReference<View> found = new AtomicReference<>();
        idleUntil(() -> {
            for (int i = 0; i < results.getChildCount() && found.get() == null; i++) {
                if (matches.test(results.getChildAt(i))) found.set(results.getChildAt(i));
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** The view under root whose tag under key is value, or null. */
    private static View taggedView(View root, int key, Object value) {
        if (value.equals(root.getTag(key))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = taggedView(((ViewGroup) root).getChildAt(i), key, value);
                if (found != null) return found;
            }
        }
        return null;
    }
}

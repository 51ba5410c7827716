package paymentflow;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import app.analytics2.AdobeStates;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import com.belleto.mobile.app.MainActivity;
import java.util.Map;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The payment flow's analytics from the start (app.factories.singleton.PaymentFlowConfig in the
 * tracker's decorators, through IntentHandlersKt's intentSet): the transfer screen's row that opens
 * the payment form names the flow's first step (a template: "defined-payment"), the form's node
 * its start, and the form's slide to confirm the authentication step, in what the tracker hands to
 * Adobe; the search's phone number row names the alias payment's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdobeStates.class, instrumentedPackages = "com.adobe.mobile")
public class PaymentFlowAnalyticsFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private static Map<String, Object> tracked(java.util.List<Map<String, Object>> list, String description) {
        for (Map<String, Object> data : list) {
            if (description.equals(data.get("app.flow.step.description"))) return data;
        }
        return null;
    }

    @Test
    public void aTemplateOpeningTheFormAndItsConfirmationAreTheFlowsSteps() {
        AdobeStates.tracked.clear();
        AdobeStates.actions.clear();
        MainActivity activity = PredefinedPaymentTest.openTemplatesCard(bank);

        TextView title = activity.findViewById(R.id.predefined_payment_title);
        ((View) title.getParent().getParent()).performClick();
        idleUntil(() -> tracked(AdobeStates.actions, "defined-payment") != null);
        Map<String, Object> click = tracked(AdobeStates.actions, "defined-payment");
        assertEquals("predefined_payment", click.get("action"));
        assertEquals("transfer:payment-transfer:domestic-payment:step0", click.get("app.flow.step"));
        assertEquals("transfer:payment-transfer:domestic-payment", click.get("app.flow.name"));

        idleUntil(() -> tracked(AdobeStates.tracked, "payment-form") != null);
        assertEquals("start", tracked(AdobeStates.tracked, "payment-form").get("app.flow.event.step"));

        View execute = activity.findViewById(R.id.paymentExecuteButtonView);
        idleUntil(execute::isEnabled);
        execute.performClick();
        idleUntil(() -> tracked(AdobeStates.actions, "payment-authentication") != null);
        assertEquals("step2", tracked(AdobeStates.actions, "payment-authentication").get("app.flow.step.short"));
    }

    /** The transfer search's phone number row is the alias payment's first step (AliasAnalyticsConfig). */
    @Test
    public void aPhoneNumberChosenInTheSearchIsTheAliasPaymentsFirstStep() {
        AdobeStates.actions.clear();
        MainActivity activity = bank.start();
        LoginSteps.smartIdLogin(activity, 30_000);
        idleUntil(() -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.navigationItem(activity, activity.getString(R.string.navigation_item_transfer)).performClick();
        idleUntil(() -> activity.findViewById(R.id.transferSearchBtn) != null);
        activity.findViewById(R.id.transferSearchBtn).performClick();
        idleUntil(() -> activity.findViewById(R.id.transferSearchInput) != null);
        ((android.widget.EditText) activity.findViewById(R.id.transferSearchInput)).setText("29999999");
        idleUntil(() -> activity.findViewById(R.id.transferSearchPhoneNumberPredictionItem) != null);

        activity.findViewById(R.id.transferSearchPhoneNumberPredictionItem).performClick();
        idleUntil(() -> tracked(AdobeStates.actions, "alias-payment-searchbar") != null);
        assertEquals("transfer:payment-transfer:domestic-payment:step0",
                tracked(AdobeStates.actions, "alias-payment-searchbar").get("app.flow.step"));
        // ends once the number's invitation shows (the transfer screen's last state came before it)
        idleUntil(() -> activity.findViewById(R.id.alias_payment_promotion_title) != null);
    }
}

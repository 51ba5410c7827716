package servicespayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.BankStandIn;
import app.di3.LoginSteps;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Payments by phone number from the start (the services screen's payments plug-in,
 * ServicesPaymentComponentImpl): the alias row of a user who may link her number opens the
 * onboarding's intro, then the linking, which links her default account at the bank, and its
 * result; the row then names the number, and opens the overview, whose unlinking (confirmed)
 * removes the link at the bank.
 */
@RunWith(RobolectricTestRunner.class)
public class AliasPaymentsFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private static final String PHONE = "+37120000001";

    @Test
    public void theServicesLinkTheNumberToTheDefaultAccountAndUnlinkIt() {
        MainActivity activity = bank.loggedIn();
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.overview_plugin_list) != null);
        LoginSteps.navigationItem(activity, activity.getString(R.string.services_navigation_title)).performClick();
        String empty = activity.getString(R.string.aliasDescriptionEmpty);
        BankStandIn.idleUntil(() -> aliasRow(activity) != null && empty.equals(aliasRow(activity).getText().toString()));

        aliasRow(activity).performClick();
        String introTitle = activity.getString(R.string.alias_intro_title, PHONE);
        BankStandIn.idleUntil(() -> shownText(root(activity), introTitle) != null);
        shownText(root(activity), activity.getString(R.string.alias_intro_action)).performClick();

        // The number can show a pass after the submit is enabled.
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.submit) != null && activity.findViewById(R.id.submit).isEnabled()
                && PHONE.contentEquals(((TextView) activity.findViewById(R.id.phone_number)).getText()));
        assertEquals(PHONE, ((TextView) activity.findViewById(R.id.phone_number)).getText().toString());
        activity.findViewById(R.id.submit).performClick();

        BankStandIn.idleUntil(() -> activity.findViewById(R.id.skip_btn) != null);
        activity.findViewById(R.id.skip_btn).performClick();
        BankStandIn.idleUntil(() -> activity.findViewById(R.id.skip_btn) == null && aliasRow(activity) != null
                && aliasRow(activity).getText().toString().startsWith(PHONE));

        aliasRow(activity).performClick();
        // The unlink row's text is the layout's; the number comes with the screen's state.
        BankStandIn.idleUntil(() -> shownText(root(activity), activity.getString(R.string.alias_unlink_action)) != null
                && shownText(activity.findViewById(R.id.phoneNumber), PHONE) != null);
        assertNotNull(shownText(activity.findViewById(R.id.phoneNumber), PHONE));
        activity.findViewById(R.id.unlinkButton).performClick();
        String confirm = activity.getString(R.string.alias_unlink_confirm);
        BankStandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && confirm.equals(String.valueOf(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText())));
        Button unlink = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(confirm, unlink.getText().toString());
        unlink.performClick();

        BankStandIn.idleUntil(() -> activity.findViewById(R.id.unlinkButton) == null && aliasRow(activity) != null
                && empty.equals(aliasRow(activity).getText().toString()));
    }

    private static int position;

    /** The alias row; while it is not shown, the services list is scrolled on by a row. */
    private static TextView aliasRow(MainActivity activity) {
        TextView row = activity.findViewById(R.id.AliasDescription);
        if (row != null && row.isShown()) return row;
        RecyclerView list = activity.findViewById(R.id.services_plugin_list);
        if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            position = (position + 1) % list.getAdapter().getItemCount();
            list.scrollToPosition(position);
        }
        return null;
    }

    private static View root(MainActivity activity) {
        return activity.getWindow().getDecorView();
    }

    public static TextView shownText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

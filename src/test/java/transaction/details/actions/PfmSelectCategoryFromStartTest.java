package transaction.details.actions;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import java.io.IOException;
import java.util.function.Predicate;
import java.util.function.Supplier;
import lv.belleto.mobile.R;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A transaction's PFM category from the start: for a customer who has taken the PFM
 * onboarding, the category row of a payment's rewritten details opens the category selection
 * (app.inject.pfm.ServiceComponentImpl: the PFM categories by group, the transaction's own
 * category's group expanded); another category picked there is sent to the bank
 * (pfmcategory.PfmUpdateCategoryComponentImpl), the selection closes and the details show the new
 * category.
 */
@RunWith(RobolectricTestRunner.class)
public class PfmSelectCategoryFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @BeforeClass
    public static void pfmOnboarded() throws IOException {
        bank.pfmOnboarded();
    }

    /** The first shown, clickable view with this id under root. */
    private static View clickable(View root, int id) {
        if (root.getId() == id && root.isShown() && root.isClickable() && root.isEnabled()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The details' category chip once shown and wanted, the rows scrolled through to it (null: never). */
    private static TextView categoryChip(MainActivity activity, RecyclerView rows, Predicate<TextView> wanted) {
        for (int row = 0; row < 100; row++) {
            TextView chip = activity.findViewById(R.id.category_chip);
            if (chip != null && chip.isShown() && wanted.test(chip)) {
                return chip;
            }
            int count = rows.getAdapter().getItemCount();
            if (count > 0) {
                // (none yet: the details' rows are still to come)
                rows.scrollToPosition(row % count);
            }
            app.di3.MainLooperWait.idleUntil(300, () -> false);
        }
        return null;
    }

    @Test
    public void aCategoryPickedInTheSelectionIsTheTransactionsNewCategory() {
        MainActivity activity = TransactionDetailsActionsTest.openDinnerDetails();
        RecyclerView rows = activity.findViewById(R.id.transaction_details_plugin_list);
        // the category row, among the list's plug-in rows, once its clicks are on
        TextView chip = categoryChip(activity, rows, View::isClickable);
        String before = chip.getText().toString();
        chip.performClick();

        // the selection's groups, the transaction's own category's group expanded: its other
        // categories' chips can be picked
        idleUntil(() -> clickable(activity.getWindow().getDecorView(), R.id.F) != null);
        TextView picked = (TextView) clickable(activity.getWindow().getDecorView(), R.id.F);
        String category = picked.getText().toString();
        assertNotEquals(before, category);
        picked.performClick();

        idleUntil(() -> activity.findViewById(R.id.q1) == null);
        assertNull("the selection has closed", activity.findViewById(R.id.q1));
        // the details, refreshed, show the new category
        assertNotNull(categoryChip(activity, rows, shown -> category.equals(shown.getText().toString())));
    }

    /** The amounts that the split's rows show, in their order (the categories', then the unallocated). */
    private static String splitAmounts(RecyclerView split) {
        StringBuilder amounts = new StringBuilder();
        for (int i = 0; i < split.getChildCount(); i++) {
            TextView amount = split.getChildAt(i).findViewById(R.id.pfm_split_category_item_amount);
            if (amount == null) amount = split.getChildAt(i).findViewById(R.id.pfm_split_category_unallocated_amount);
            if (amount != null) amounts.append(amounts.length() == 0 ? "" : " ").append(amount.getText());
        }
        return amounts.toString();
    }

    /**
     * A transaction split into PFM categories: the details' split button opens the split
     * (storage.injection.PfmSplitCategoryComponentImpl), the transaction's category taking the whole
     * amount; a category added there (picked in the selection, its amount given in the amount
     * dialog of app.inject.bindings2.MoneyComponentImpl) takes its amount from the first.
     */
    @Test
    public void aCategoryAddedToTheSplitTakesItsAmountFromTheFirst() {
        MainActivity activity = TransactionDetailsActionsTest.openDinnerDetails();
        RecyclerView rows = activity.findViewById(R.id.transaction_details_plugin_list);
        View decor = activity.getWindow().getDecorView();
        idleUntil(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return clickable(decor, R.id.split_button) != null;
        });
        clickable(decor, R.id.split_button).performClick();

        // the split's screen (made again when it shows again) and the amounts of its rows
        Supplier<String> split = () -> activity.findViewById(R.id.pfm_split_category_list) == null ? ""
                : splitAmounts(activity.findViewById(R.id.pfm_split_category_list));
        idleUntil(() -> split.get().equals("25.00 0.00"));
        assertEquals("25.00 0.00", split.get());
        activity.findViewById(R.id.pfm_split_category_add).performClick();
        idleUntil(() -> clickable(decor, R.id.F) != null);
        clickable(decor, R.id.F).performClick();

        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.prinevik_amount_input) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.prinevik_amount_input)).setText("5.00");
        idleUntil(() -> dialog.findViewById(R.id.prinevik_confirm).isEnabled());
        dialog.findViewById(R.id.prinevik_confirm).performClick();

        idleUntil(() -> split.get().equals("20.00 5.00 0.00"));
        assertEquals("20.00 5.00 0.00", split.get());
    }
}

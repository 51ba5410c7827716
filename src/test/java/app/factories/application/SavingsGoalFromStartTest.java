package app.factories.application;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The savings goal, from the start: the detailed overview of the savings account shows its
 * goal's progress (the savings repository, SavingsGoalImageRepositoryImpl, as the app component
 * binds it, gives its images); a click on the goal opens the goal's edit, a save sends the new goal
 * to the bank, which stores it, and the stored account shows the new progress; a goal that the bank
 * refuses shows the bank's reason, and the edit can be used again.
 */
@RunWith(RobolectricTestRunner.class)
public class SavingsGoalFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private static TextView goal(MainActivity activity) {
        View balances = activity.findViewById(R.id.balance_list);
        return balances == null ? null : balances.findViewById(R.id.savingsGoalTextView);
    }

    @Test
    public void theSavingsGoalsEditSavesTheNewGoalAtTheBankAndTheOverviewShowsIt() {
        MainActivity activity = bank.accountOpened(1);
        // 300 EUR saved of a 1000 EUR goal
        idleUntil(() -> goal(activity) != null && goal(activity).getText().toString().startsWith("30%"));
        assertTrue(goal(activity).getText().toString(), goal(activity).getText().toString().startsWith("30%"));

        goal(activity).performClick();
        idleUntil(() -> activity.findViewById(R.id.savings_goal_edit_amount) != null);
        ((EditText) activity.findViewById(R.id.savings_goal_edit_amount)).setText("600");
        activity.findViewById(R.id.savings_goal_edit_save).performClick();

        idleUntil(() -> goal(activity) != null && goal(activity).getText().toString().startsWith("50%"));
        assertTrue(goal(activity).getText().toString(), goal(activity).getText().toString().startsWith("50%"));
    }

    @Test
    public void aGoalThatTheBankRefusesShowsItsReasonAndTheEditCanBeUsedAgain() {
        MainActivity activity = bank.accountOpened(1);
        idleUntil(() -> goal(activity) != null);
        goal(activity).performClick();
        idleUntil(() -> activity.findViewById(R.id.savings_goal_edit_amount) != null);
        ((EditText) activity.findViewById(R.id.savings_goal_edit_amount)).setText("0");
        activity.findViewById(R.id.savings_goal_edit_save).performClick();

        TextView error = activity.findViewById(R.id.savings_goal_edit_error);
        idleUntil(() -> error.getText().length() > 0 && activity.findViewById(R.id.savings_goal_edit_save).isEnabled());
        assertEquals("The goal must be greater than zero", error.getText().toString());
        assertTrue(activity.findViewById(R.id.savings_goal_edit_remove).isEnabled());
    }
}

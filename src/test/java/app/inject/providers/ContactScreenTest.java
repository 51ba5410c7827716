package app.inject.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.run.StartApp;
import java.util.function.BooleanSupplier;
import lv.belleto.mobile.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The contact screen from the start (without logging in): the not-logged-in navigation's
 * contact item opens the bank's contacts for the country in the navigation (its bar stays), the
 * virtual assistant once, the feedback e-mail last under its header, and a click on the bank's
 * phone number dials it; back goes to the overview item, and back there leaves the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactScreenTest {

    /**
     * All waits in this class share a 15 second bound.
     */
    private static void idleUntil(BooleanSupplier done) {
        app.di3.MainLooperWait.idleUntil(15_000, done);
    }

    /** The contact list's row titled title, or null. */
    public static View rowTitled(ViewGroup list, String title) {
        // Only attached rows are searched, so callers scroll before asking for a row that may be
        // off screen. contentEquals compares the CharSequence without converting it to a String.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.contactMethodTitle);
            if (text != null && title.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theContactItemListsTheBanksContactsAndDialsItsNumber() {
        StartApp.createProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for more than one child keeps the test from going on while the bar is still
        // empty.
        idleUntil(() -> activity.findViewById(R.id.navigation_bar) != null
                && ((ViewGroup) activity.findViewById(R.id.navigation_bar)).getChildCount() > 1);
        View contactItem = app.di3.LoginSteps.navigationItem(activity, "Contact");
        assertNotNull("the not-logged-in navigation has the contact item", contactItem);

        contactItem.performClick();
        idleUntil(() -> activity.findViewById(R.id.contactListPrivate) != null
                && ((ViewGroup) activity.findViewById(R.id.contactListPrivate)).getChildCount() > 0);
        androidx.recyclerview.widget.RecyclerView privateList = activity.findViewById(R.id.contactListPrivate);
        assertTrue("the navigation bar stays", activity.findViewById(R.id.navigation_bar) != null
                && activity.findViewById(R.id.navigation_bar).isShown());
        // The count covers attached rows only, so a second assistant row further down the list
        // would go unseen.
        int assistants = 0;
        for (int i = 0; i < privateList.getChildCount(); i++) {
            TextView title = privateList.getChildAt(i).findViewById(R.id.contactMethodTitle);
            if (title != null && "Virtual assistant".contentEquals(title.getText())) assistants++;
        }
        assertEquals("one virtual assistant row", 1, assistants);
        View phone = rowTitled(privateList, "Call us");
        assertEquals("+371 60 000 000", ((TextView) phone.findViewById(R.id.contactMethodDescription)).getText().toString());
        // The feedback row is expected last and its header just before it; with 10 items, the
        // header is at position 8 and the feedback row at 9.
        int rows = privateList.getAdapter().getItemCount();
        privateList.scrollToPosition(rows - 1);
        idleUntil(() -> rowTitled(privateList, "Send feedback") != null);
        assertNotNull(rowTitled(privateList, "Send feedback"));
        // findViewByPosition returns null for a row that is not laid out, which is why this comes
        // after the scroll to the end.
        View header = privateList.getLayoutManager().findViewByPosition(rows - 2);
        assertEquals("Feedback", ((TextView) header.findViewById(R.id.contactHeaderTitle)).getText().toString());

        // The list goes back to the top so the phone row is attached again before its click.
        privateList.scrollToPosition(0);
        idleUntil(() -> rowTitled(privateList, "Call us") != null);
        rowTitled(privateList, "Call us").performClick();
        // peek waits without taking the intent off the queue; the next line takes it.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel URI keeps the number exactly as the row shows it, spaces included.
        assertEquals("tel:+371 60 000 000", dial.getData().toString());

        // The first back returns from the contacts to the overview item; the second one, on the
        // overview, finishes the activity.
        activity.onBackPressed();
        idleUntil(() -> activity.findViewById(R.id.contactListPrivate) == null
                && app.di3.LoginSteps.navigationItem(activity, "Overview").isSelected());
        assertNotNull("the not-logged-in overview's login shows", activity.findViewById(R.id.i0));
        activity.onBackPressed();
        idleUntil(activity::isFinishing);
        assertTrue("back on the overview leaves the app", activity.isFinishing());
    }
}

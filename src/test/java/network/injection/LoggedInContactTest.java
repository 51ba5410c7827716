/*
 * Logs in through BankStandIn, waits for the overview list, taps the navigation's "Contact" item
 * and waits until the private contact list has rows. It then checks the "Call us" row's phone
 * number and that tab 0 is selected for the private customer.
 */
package network.injection;

import static app.di3.BankStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.di3.BankStandIn;
import com.belleto.mobile.app.MainActivity;
import com.google.android.material.tabs.TabLayout;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The contact screen after a login (bank contacts): the logged-in navigation's contact item
 * opens the bank's contacts (the logged-in contact screen that the app component binds), on the
 * private tab for a private customer.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggedInContactTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theLoggedInContactItemListsTheBanksContacts() {
        MainActivity activity = bank.loggedIn();
        // The overview list shows that the logged-in screen is up before its navigation item is
        // looked up.
        idleUntil(() -> activity.findViewById(R.id.overview_plugin_list) != null);

        View contactItem = app.di3.LoginSteps.navigationItem(activity, "Contact");
        assertNotNull("the logged-in navigation has the contact item", contactItem);

        contactItem.performClick();
        // Waits for rows too, not just the list, because the list can be present before any
        // contact has been bound.
        idleUntil(() -> activity.findViewById(R.id.contactListPrivate) != null
                && ((ViewGroup) activity.findViewById(R.id.contactListPrivate)).getChildCount() > 0);
        View phone = app.inject.providers.ContactScreenTest.rowTitled(activity.findViewById(R.id.contactListPrivate), "Call us");
        assertEquals("+371 60 000 000", ((TextView) phone.findViewById(R.id.contactMethodDescription)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.contactTabLayout);
        assertEquals("a private customer sees the private contacts first", 0, tabs.getSelectedTabPosition());
    }
}

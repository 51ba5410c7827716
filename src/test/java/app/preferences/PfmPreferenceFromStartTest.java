package app.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.db.DatabaseRegistry;
import app.di3.BankStandIn;
import app.di3.MainLooperWait;
import app.providers.session.ProfileTest;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.core.ui.widget.OnOffSettingView;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The PFM preference from the start: the preferences list the expense overview (PFM) for a
 * customer who may take it, off while the customer has not; a click onboards the customer at the
 * bank and the item turns on, and a second click offboards the customer again.
 */
@RunWith(RobolectricTestRunner.class)
public class PfmPreferenceFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    private static OnOffSettingView pfmItem(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.PREFERENCES_LIST);
        if (list == null || list.getAdapter() == null) return null;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        View row = ProfileTest.rowOf(list, activity.getString(R.string.pfm_onboarding_title));
        return row instanceof OnOffSettingView ? (OnOffSettingView) row : null;
    }

    /** The selected customer's stored PFM status. */
    public static String pfmStatus() {
        try (Cursor row = DatabaseRegistry.getDatabase().rawQuery(
                "SELECT pfm_status FROM customer_data WHERE selected = 1", new String[0])) {
            assertTrue(row.moveToFirst());
            return row.getString(0);
        }
    }

    /** Waits until the item shows in the given state, then gives it. */
    private static OnOffSettingView pfmItemWhen(MainActivity activity, boolean checked) {
        OnOffSettingView[] item = new OnOffSettingView[1];
        MainLooperWait.idleUntil(30_000, () -> {
            item[0] = pfmItem(activity);
            return item[0] != null && item[0].isChecked() == checked;
        });
        return item[0];
    }

    @Test
    public void thePfmItemOnboardsAndOffboardsTheCustomer() {
        MainActivity activity = ProfileTest.openPreferences();
        pfmItemWhen(activity, false).performClick();
        pfmItemWhen(activity, true);
        MainLooperWait.idleUntil(30_000, () -> "ONBOARDED".equals(pfmStatus()));
        assertEquals("ONBOARDED", pfmStatus());

        pfmItemWhen(activity, true).performClick();
        pfmItemWhen(activity, false);
        MainLooperWait.idleUntil(30_000, () -> "ELIGIBLE".equals(pfmStatus()));
        assertEquals("ELIGIBLE", pfmStatus());
        shadowOf(Looper.getMainLooper()).idle();
    }
}

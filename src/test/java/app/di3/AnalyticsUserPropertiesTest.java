package app.di3;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import com.belleto.mobile.app.BelletoApplication;
import com.belleto.mobile.app.MainActivity;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 18, the analytics' user properties, from the start: the root's node (FirebaseInteractorImpl)
 * sets the bleeding edge and employee statuses as user properties once the app starts, and sets them
 * again when the bleeding edge status changes.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsUserPropertiesTest {

    private static Map<String, Boolean> storedProperties() {
        Map<String, Boolean> properties = new LinkedHashMap<>();
        try (Cursor rows = app.db.DatabaseRegistry.getDatabase().rawQuery(
                "SELECT name, enabled FROM user_property_data ORDER BY name", null)) {
            while (rows.moveToNext()) properties.put(rows.getString(0), rows.getInt(1) != 0);
        }
        return properties;
    }

    @Test
    public void theStatusesAreUserPropertiesFromTheStartAndFollowTheBleedingEdgeStatus() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppComponent2.AppComponentImpl component =
                (AppComponent2.AppComponentImpl) ((BelletoApplication) activity.getApplication()).getAppComponent();
        MainLooperWait.idleUntil(15_000, () -> storedProperties().size() == 2);
        assertEquals(Map.of("belleto_employee", false, "bleeding_edge_user", false), storedProperties());

        new app.storage.di.ObdeLinPreferenceStore(component.appPreferencesProvider.get()).activate();
        MainLooperWait.idleUntil(15_000, () -> Boolean.TRUE.equals(storedProperties().get("bleeding_edge_user")));
        assertEquals(Map.of("belleto_employee", false, "bleeding_edge_user", true), storedProperties());
    }
}

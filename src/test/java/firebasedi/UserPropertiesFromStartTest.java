package firebasedi;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.belleto.mobile.app.MainActivity;
import com.belleto.mobile.run.StartApp;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the start, the analytics user properties: once the app has started, its root keeps
 * the analytics user properties (the bleeding edge and employee flags, kept in the app's database
 * as the analytics repository stores them), here both off for a device with no one logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPropertiesFromStartTest {

    private static Map<String, Integer> storedProperties() {
        Map<String, Integer> properties = new TreeMap<>();
        SQLiteDatabase database = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("database.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor rows = database.rawQuery("SELECT name, enabled FROM user_property_data", null)) {
            while (rows.moveToNext()) {
                properties.put(rows.getString(0), rows.getInt(1));
            }
        } finally {
            database.close();
        }
        return properties;
    }

    @Test
    public void theStartSetsTheUserProperties() {
        StartApp.createProviders();
        Robolectric.buildActivity(MainActivity.class).setup();
        app.di3.MainLooperWait.idleUntil(20_000, () -> storedProperties().size() == 2);
        assertEquals("{belleto_employee=0, bleeding_edge_user=0}", storedProperties().toString());
    }
}

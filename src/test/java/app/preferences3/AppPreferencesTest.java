/*
 * Checks the settings store that AppPreferences.Companion.create builds over a private
 * SharedPreferences file named "settings" in Robolectric's application. One test writes through
 * throwaway stores and reads back through new ones. The other records a boolean preference's
 * stream while its own key changes, another key changes, and clearAll runs. Every create() opens
 * the same named file, so all stores within a test share its values.
 */
package app.preferences3;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import io.reactivex.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's settings store over SharedPreferences: values persist, and each preference's stream
 * gives the current value, then every change of its own key, and the defaults after clearAll.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPreferencesTest {

    /**
     * Each call makes a new store over the same file, so a value set through one store can only be
     * read by the next if set wrote it into that file.
     */
    private AppPreferences create() {
        Context context = RuntimeEnvironment.getApplication();
        return AppPreferences.Companion.create(context.getSharedPreferences("settings", Context.MODE_PRIVATE));
    }

    @Test
    public void storedValuesAreReadBackByANewStore() {
        // The defaults "LV" and -1 differ from the values written, so a read that fell back to its
        // default would fail the assertions.
        create().getStringWithDefault("language", "LV").set("EN");
        create().getIntWithDefault("push_state", -1).set(1);

        assertEquals("EN", create().getStringWithDefault("language", "LV").get());
        assertEquals(Integer.valueOf(1), create().getIntWithDefault("push_state", -1).get());
    }

    @Test
    public void streamsFollowTheirKeyAndClearAll() {
        AppPreferences preferences = create();
        Preference<Boolean> enabled = preferences.getBooleanWithDefault("app_services", false);
        // test() subscribes at once, so the first recorded value is the current one: false, the
        // default.
        TestObserver<Boolean> values = enabled.observe().test();

        enabled.set(true);
        // A change to another key must not reach this stream; if it did, assertValues would see an
        // extra value.
        preferences.getString("other").set("x");
        preferences.clearAll();

        // false at subscription, true after set, false again once clearAll brings back the
        // default.
        values.assertValues(false, true, false);
    }
}

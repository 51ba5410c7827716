/*
 * Checks the consent round trip through shared preferences. Each call to repository() builds a
 * fresh repository over the same "settings" file, so a value read back after the write shows it
 * was stored, not kept by one instance.
 */
package privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import app.preferences3.AppPreferences;
import app.privacy.UnknownDataSavingUseCase;
import app.privacy3.NetworkFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The privacy consent as the app keeps it (NetworkFactory's repository over the app's
 * preferences): unanswered at first, then the user's choice, read back by a new repository.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyConsentTest {

    /**
     * Every repository here shares the application's private "settings" preferences, which lets
     * separate instances see one stored choice.
     */
    private UserPrivacyRepository repository() {
        Context context = RuntimeEnvironment.getApplication();
        return NetworkFactory.newInstance(
                AppPreferences.Companion.create(context.getSharedPreferences("settings", Context.MODE_PRIVATE)));
    }

    @Test
    public void aRefusedConsentIsKeptAndTurnsDataSavingOff() {
        // Before anything is stored, both use cases yield true; once DO_NOT_SAVE is written, both
        // yield false, as the asserts below check.
        assertTrue(new UnknownDataSavingUseCase(repository()).invoke().blockingGet());
        assertTrue(new UserDataSavingSingle(repository()).invoke().blockingGet());

        // blockingAwait makes the write finish before the next repository reads.
        repository().setUserDataSaving(UserDataSaving.DO_NOT_SAVE).blockingAwait();

        assertEquals(UserDataSaving.DO_NOT_SAVE, repository().getUserDataSaving().blockingGet());
        assertFalse(new UnknownDataSavingUseCase(repository()).invoke().blockingGet());
        assertFalse(new UserDataSavingSingle(repository()).invoke().blockingGet());
    }
}

package com.sybetra.mtp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The wallet platform's start refuses data that a newer SDK wrote: its first check, before the
 * device's, so it holds on Arm and x86 alike.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletDowngradeTest {

    @Test
    public void aWalletWrittenByANewerSdkRefusesToStart() {
        Application application = RuntimeEnvironment.getApplication();
        MeaTokenPlatform.setInstance(null);
        PreferencesStore.initialize(application);
        PreferencesStore.getInstance().putInt("VERSION", 40992);
        try {
            MeaTokenPlatform.initialize(application);
            fail("The platform started over a newer SDK's data.");
        } catch (InitializationFailedException e) {
            assertEquals(503, e.getErrorCode());
        } finally {
            // The SDK's preferences outlive the test's application.
            PreferencesStore.getInstance().remove("VERSION");
        }
        assertFalse(MeaTokenPlatform.isInitialized());
    }
}

package com.sybetra.mtp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The wallet SDK's cardholder verification settings as it makes them when it starts
 * (TransactionConfigFactory): device unlock authenticates the cardholder, and only a secure lock
 * screen can do that.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardSettingsTest {

    @Test
    public void deviceUnlockVerifiesTheCardholderOnlyBehindASecureLockScreen() {
        Application application = RuntimeEnvironment.getApplication();
        CardSettings settings = TransactionConfigFactory.create(application);

        assertEquals(CdCvmType.DEVICE_UNLOCK, settings.getCdCvmType());
        assertTrue(settings.isCdCvmRequired());
        assertTrue(settings.isDeviceUnlockSupported());
        assertTrue(settings.validate(false).isValid());

        KeyguardManager keyguard = (KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsKeyguardSecure(false);
        assertFalse(settings.isDeviceUnlockAvailable());
        shadowOf(keyguard).setIsKeyguardSecure(true);
        assertTrue(settings.isDeviceUnlockAvailable());
        // Fingerprint is not the configured CD CVM, so the settings never offer it.
        assertFalse(settings.isBiometricCdCvmAllowed());
    }
}

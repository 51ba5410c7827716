package com.sybetra.mtp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A terminal's tap through the contactless service (MeaHceService) once the wallet SDK is built:
 * the service hands each command APDU to the card registry's session, which picks the card to pay
 * with. The SDK is built below its device checks (WalletSdk.initialize), which refuse a non-Arm
 * host, so the test runs the same on Arm and x86.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactlessTapTest {

    private static final byte[] SELECT_PPSE = ByteArray.of("00A404000E325041592E5359532E444446303100").getBytes();

    @Test
    public void aTapWithNoCardReadyForPaymentIsRefusedAndReported() {
        Application application = RuntimeEnvironment.getApplication();
        PreferencesStore.initialize(application);
        OperationResult result = WalletSdk.initialize(application);
        assertFalse(String.valueOf(result.getError()), result.hasError());

        final List<Integer> failures = new ArrayList<>();
        LocalBroadcastManager.getInstance(application).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                failures.add(intent.getIntExtra("error_code", 0));
            }
        }, new IntentFilter("com.sybetra.mtp.intent.ON_TRANSACTION_FAILURE_MESSAGE"));

        MeaHceService service = Robolectric.setupService(MeaHceService.class);
        byte[] response = service.processCommandApdu(SELECT_PPSE, null);
        shadowOf(Looper.getMainLooper()).idle();

        // Conditions of use not satisfied: no card is selected for contactless payments.
        assertArrayEquals(new byte[]{0x69, (byte) 0x85}, response);
        assertEquals(1, failures.size());
        assertEquals(1112, (int) failures.get(0));
    }
}

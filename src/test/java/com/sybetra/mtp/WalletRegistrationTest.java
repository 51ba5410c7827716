package com.sybetra.mtp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import wsp.WalletServiceProvider;

/**
 * Job 13, the wallet SDK reaches its service provider: the SDK's registration request (sent by its
 * request dispatcher, below WalletSdk's device checks, which refuse a non-Arm host) goes over HTTPS
 * to the provider's stand-in on loopback, and the wallet keys the provider answers with, encrypted
 * under the wallet's random key, end up in the wallet's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletRegistrationTest {

    private WalletServiceProvider provider;

    @Before
    public void startProvider() throws Exception {
        provider = WalletServiceProvider.start();
    }

    @After
    public void stopProvider() {
        provider.stop();
    }

    @Test
    public void theWalletRegistersAtItsProviderAndKeepsItsWalletKeys() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        PreferencesStore.initialize(application);
        assertTrue(!WalletSdk.initialize(application).hasError());

        final List<Object> results = new ArrayList<>();
        WalletSdk.getTransactions().authorizeTransaction("push-token", DeviceCapabilities.getDeviceDetails(application),
            "en", CvmMethod.CDCVM, new MeaListener() {
                @Override
                public void onSuccess() {
                    results.add("registered");
                }

                @Override
                public void onFailure(MeaError error) {
                    results.add(error);
                }
            });
        long until = System.currentTimeMillis() + 20000;
        while (results.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("[registered]", String.valueOf(results));
        String walletId = WalletSdk.getCore().getWalletId();
        assertEquals(1, provider.wallets.size());
        assertArrayEquals(provider.wallets.get(walletId)[0],
            WalletSdk.getCore().getWalletProfile().getWalletKeyset().getWalletKeys().getTransportKey().getBytes());
    }
}

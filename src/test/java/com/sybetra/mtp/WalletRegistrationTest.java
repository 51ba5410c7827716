package com.sybetra.mtp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * The wallet SDK reaches its service provider: the SDK's registration request (sent by its
 * request dispatcher, below WalletSdk's device checks, which refuse a non-Arm host) goes over HTTPS
 * to the provider's stand-in on loopback, and the wallet keys the provider answers with, encrypted
 * under the wallet's random key, end up in the wallet's profile. A digitized card deleted before its
 * profile came is deleted at the provider (deleteCards) before the wallet drops it.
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
        // The wallet's statics and its registration outlive the app: the next test starts without them.
        WalletSdk.reset();
        ContactlessTapTest.forgetEarlierApps();
    }

    /** Runs the request and idles the main looper until its listener has answered. */
    private static List<Object> answered(java.util.function.Consumer<List<Object>> request) throws InterruptedException {
        List<Object> results = new ArrayList<>();
        request.accept(results);
        long until = System.currentTimeMillis() + 20000;
        while (results.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return results;
    }

    private static List<Object> register(Application application) throws InterruptedException {
        PreferencesStore.initialize(application);
        assertTrue(!WalletSdk.initialize(application).hasError());
        return answered(results -> WalletSdk.getTransactions().register("push-token",
            DeviceCapabilities.getDeviceDetails(application), "en", CvmMethod.CDCVM, new MeaListener() {
                @Override
                public void onSuccess() {
                    results.add("registered");
                }

                @Override
                public void onFailure(MeaError error) {
                    results.add(error);
                }
            }));
    }

    @Test
    public void theWalletRegistersAtItsProviderAndKeepsItsWalletKeys() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        PreferencesStore.initialize(application);
        assertTrue(!WalletSdk.initialize(application).hasError());
        // Until it registers, the wallet refuses what needs a registration (its cards, pushes...).
        assertFalse(ContactlessPreChecks.checkServiceReady(null));
        assertEquals("[registered]", String.valueOf(register(application)));
        assertTrue(ContactlessPreChecks.checkServiceReady(null));

        String walletId = WalletSdk.getCore().getWalletId();
        assertEquals(1, provider.wallets.size());
        assertArrayEquals(provider.wallets.get(walletId)[0],
            WalletSdk.getCore().getWalletProfile().getWalletKeyset().getWalletKeys().getTransportKey().getBytes());
    }

    @Test
    public void aRegisteredWalletStartsDigitizingACardWithItsSecret() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertEquals("[registered]", String.valueOf(register(application)));

        // a card secret longer than 64 characters is refused before it is sent
        List<Object> refused = digitize("card-1", "s".repeat(65));
        assertEquals(505, ((MeaError) refused.get(0)).getCode());
        assertEquals("Card secret is too long.", ((MeaError) refused.get(0)).getMessage());

        // sealed under the wallet's keys both ways
        List<Object> results = digitize("card-1", "secret-1");
        assertTrue(String.valueOf(results), results.get(0) instanceof MeaEligibilityReceipt);
        MeaEligibilityReceipt receipt = (MeaEligibilityReceipt) results.get(0);
        CardDigitizationRecord record = CardStateHelper.findCardRecord(null, receipt.getValue(), WalletSdk.getCore());
        assertEquals(receipt, record.getEligibilityReceipt());
    }

    @Test
    public void aDigitizationCompletesOnTheAcceptedTermsAndTheCardHoldsItsToken() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertEquals("[registered]", String.valueOf(register(application)));
        List<Object> eligible = digitize("card-1234", "secret-1");
        MeaEligibilityReceipt receipt = (MeaEligibilityReceipt) eligible.get(0);
        String terms = (String) eligible.get(1);

        // the terms to show, by their asset id
        List<Object> asset = answered(answers -> WalletSdk.getTransactions().getAsset(terms, new MeaGetAssetListener() {
            @Override
            public void onSuccess(MeaMediaContent[] mediaContents) {
                answers.add(mediaContents[0].getData());
            }

            @Override
            public void onFailure(MeaError error) {
                answers.add(error);
            }
        }));
        assertEquals("[Terms and conditions of adding card card-1234 to this wallet.]", String.valueOf(asset));

        // a receipt that the wallet never got names no card
        assertEquals(1010, ((MeaError) complete("unknown-receipt", terms).get(0)).getCode());

        // accepted: the card's record takes the token and counts as digitized
        List<Object> done = complete(receipt.getValue(), terms);
        assertTrue(String.valueOf(done), done.get(0) instanceof MeaCard);
        CardDigitizationRecord record = CardStateHelper.findCardRecord(null, receipt.getValue(), WalletSdk.getCore());
        assertEquals(MeaCardState.DIGITIZED, record.getCardState());
        assertTrue(record.getTokenUniqueReference().startsWith("DWSPMC"));
        assertEquals("1234", record.getTokenInfo().getAccountPanSuffix());

        // deleted before its profile came, the card is deleted at the provider, then in the wallet
        java.lang.reflect.Constructor<WalletSdk> sdk = WalletSdk.class.getDeclaredConstructor();
        sdk.setAccessible(true);
        List<Object> deleted = answered(answers -> {
            try {
                sdk.newInstance().getCardManager().removeCard((MeaCard) done.get(0), new MeaCardListener() {
                    @Override
                    public void onSuccess(MeaCard card) {
                        answers.add("deleted");
                    }

                    @Override
                    public void onFailure(MeaError error) {
                        answers.add(error);
                    }
                });
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals("[deleted]", String.valueOf(deleted));
        assertFalse(provider.tokens.containsKey(record.getTokenUniqueReference()));
        assertEquals(null, CardStateHelper.findCardRecord(null, receipt.getValue(), WalletSdk.getCore()));
    }

    private static List<Object> complete(String receipt, String terms) throws InterruptedException {
        return answered(answers -> WalletSdk.getTransactions().completeDigitization(receipt, terms,
            DateUtils.formatIsoTimestamp(System.currentTimeMillis()), null, new MeaCompleteDigitizationListener() {
                @Override
                public void onSuccess(MeaCard card) {
                    answers.add(card);
                }

                @Override
                public void onRequireAdditionalAuthentication(MeaCard card) {
                    answers.add("additional authentication");
                }

                @Override
                public void onFailure(MeaError error) {
                    answers.add(error);
                }
            }));
    }

    private static List<Object> digitize(String cardId, String secret) throws InterruptedException {
        return answered(answers -> WalletSdk.getTransactions().initializeDigitization(
            MeaInitializeDigitizationParameters.withCardSecret(cardId, secret), new MeaInitializeDigitizationListener() {
                @Override
                public void onSuccess(MeaEligibilityReceipt receipt, String termsAndConditionsAssetId, boolean securityCode) {
                    answers.add(receipt);
                    answers.add(termsAndConditionsAssetId);
                }

                @Override
                public void onFailure(MeaError error) {
                    answers.add(error);
                }
            }));
    }
}

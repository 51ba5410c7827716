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

import org.junit.Before;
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
 * with and runs it through the card's application (the MChip engine for a Mastercard). The SDK is
 * built below its device checks (WalletSdk.initialize), which refuse a non-Arm host, so the tests
 * run the same on Arm and x86.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactlessTapTest {

    private static final byte[] SELECT_PPSE = ByteArray.of("00A404000E325041592E5359532E444446303100").getBytes();

    /**
     * The library keeps its listeners statically, and LocalBroadcastManager its receivers: an earlier
     * test's app (its wallet background's provisioning listener, its wallet transaction receiver)
     * would otherwise hear this test's card events and transaction broadcasts.
     */
    @Before
    public void noListenerOfAnEarlierApp() {
        forgetEarlierApps();
    }

    /**
     * Lets an earlier app's wallet tasks run out first (the library's AsyncTasks share one serial
     * executor for the process: a wallet deletion queued by an earlier app would otherwise wipe the
     * next app's wallet), then drops its card listeners and broadcast receivers (see above), and the
     * library's preferences store, which keeps the first app's preferences (its wallet registered) for the process.
     */
    public static void forgetEarlierApps() {
        java.util.concurrent.FutureTask<Void> earlierTasksRun = new java.util.concurrent.FutureTask<>(() -> null);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(earlierTasksRun);
        try {
            earlierTasksRun.get(60, java.util.concurrent.TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError("an earlier app's wallet tasks are still running", e);
        }
        CardListenerRegistry.getInstance().clearListeners();
        org.robolectric.util.ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(PreferencesStore.class, "instance", null);
    }

    @org.junit.After
    public void noWalletLeft() {
        apdu.ProcessingContext.setLogger(null);
        context.TapContext.setPreviousTapInfo(null);
        WalletSdk.reset();
        forgetEarlierApps();
    }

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

    private static final String PPSE_FCI = "6F23840E325041592E5359532E4444463031A511BF0C0E610C4F07A00000000410108701019000";

    /** A Mastercard profile as the provider sends it when it provisions the card. */
    private static final String MASTERCARD_PROFILE = "{\"version\":\"V2\",\"paymentNetwork\":\"MASTERCARD\",\"mchipCardProfile\":{"
        + "\"commonData\":{\"digitizedCardId\":\"0102030405060708\",\"pan\":\"5413330089010012\",\"cardCountryCode\":\"0428\","
        + "\"productType\":\"CREDIT\",\"isTransactionIdRequired\":false,\"accountType\":\"CREDIT\"},"
        + "\"contactlessPaymentData\":{\"aid\":\"A0000000041010\",\"ppseFci\":\"" + PPSE_FCI.substring(0, PPSE_FCI.length() - 4) + "\","
        + "\"paymentFci\":\"6F1A8407A0000000041010A50F500A4D415354455243415244870101\",\"gpoResponse\":\"771282021980940C080101001001010118010200\","
        + "\"records\":[{\"sfi\":\"0C\",\"recordNumber\":1,\"recordValue\":\"700E5A0854133300890100125F340100\"}],"
        + "\"cdol1RelatedDataLength\":43,\"issuerApplicationData\":\"0110A00003220000000000000000000000FF\",\"cvmModel\":\"CDCVM_ALWAYS\"}}}";

    /**
     * The provider's provisioning of a digitized Mastercard (token TUR-1), as its provision command
     * stores it, active and the default card for contactless payments.
     */
    public static void provisionMastercard(Application application) throws Exception {
        provisionMastercard(MeaTokenPlatform.getInstance(), application);
    }

    static void provisionMastercard(WalletSdk sdk, Application application) throws Exception {
        CipherKey json = new CipherKey(JsonHelper.createGson());
        // The provider provisions a registered wallet only (as its registration marks it).
        PreferencesStore.getInstance().putBoolean("IS_REGISTERED", true);
        CardDigitizationRecord record = new CardDigitizationRecord(
            json.fromJson("{\"value\":\"RECEIPT-1\",\"validForMinutes\":30}", MeaEligibilityReceipt.class));
        record.setTokenUniqueReference("TUR-1");
        record.setCardState(MeaCardState.DIGITIZED);
        WalletSdk.getCore().saveCard(record);
        CardProfiles profile = json.fromJson(MASTERCARD_PROFILE, CardProfiles.class);
        CardDataAccess cardData = CardProfileMapper.parseCardProfile(profile, null, null, null,
            CryptoServiceProvider.getCryptoSession(application));
        sdk.getCardManager().getCardRepository().logPaymentData(cardData, "TUR-1");
        sdk.getTokenStore().activateCard("TUR-1");
        sdk.getWalletState().setDefaultForContactless("TUR-1");
    }

    /** A terminal's first command, selecting the payment system environment, and its answer's hex. */
    public static String selectPpse(MeaHceService service) {
        return ByteArray.of(service.processCommandApdu(SELECT_PPSE, null)).toHexString().toUpperCase();
    }

    /** The wallet started on the application, and the SDK object that MeaTokenPlatform hands out once its device checks pass. */
    private static WalletSdk startedSdk(Application application) throws Exception {
        PreferencesStore.initialize(application);
        assertFalse(WalletSdk.initialize(application).hasError());
        java.lang.reflect.Constructor<WalletSdk> constructor = WalletSdk.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    @Test
    public void aTapOnTheSelectedMastercardIsAnsweredByItsMChipApplication() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        WalletSdk sdk = startedSdk(application);
        provisionMastercard(sdk, application);
        // A card with a contactless profile can be chosen for contactless payments.
        org.junit.Assert.assertTrue(sdk.getCardManager().isContactlessSupported(new CardImpl("TUR-1")));

        MeaHceService service = Robolectric.setupService(MeaHceService.class);
        assertEquals(PPSE_FCI, selectPpse(service));
        byte[] selectAid = ByteArray.of("00A4040007A000000004101000").getBytes();
        assertEquals("6F1A8407A0000000041010A50F500A4D4153544552434152448701019000",
            ByteArray.of(service.processCommandApdu(selectAid, null)).toHexString().toUpperCase());
        // The selected application's processing options (AIP, AFL), then the records they list.
        assertEquals("771282021980940C0801010010010101180102009000",
            ByteArray.of(service.processCommandApdu(ByteArray.of("80A8000002830000").getBytes(), null)).toHexString().toUpperCase());
        assertEquals("700E5A0854133300890100125F3401009000",
            ByteArray.of(service.processCommandApdu(ByteArray.of("00B2010C00").getBytes(), null)).toHexString().toUpperCase());
        // The same record with the terminal's Le its exact length (case 2), or with no Le (case 1).
        for (String readRecord : new String[]{"00B2010C10", "00B2010C"}) {
            assertEquals("700E5A0854133300890100125F3401009000",
                ByteArray.of(service.processCommandApdu(ByteArray.of(readRecord).getBytes(), null)).toHexString().toUpperCase());
        }
        // A record the card does not hold: record not found.
        assertEquals("6A83", ByteArray.of(service.processCommandApdu(ByteArray.of("00B2011400").getBytes(), null))
            .toHexString().toUpperCase());
        // An application the card does not have: file not found.
        assertEquals("6A82", ByteArray.of(service.processCommandApdu(ByteArray.of("00A4040007A000000003101000").getBytes(), null))
            .toHexString().toUpperCase());

        // Once the provider suspends the token, the next tap is refused: only an active card pays.
        sdk.getTokenStore().suspendCard2(new CardImpl("TUR-1"));
        service.onDeactivated(android.nfc.cardemulation.HostApduService.DEACTIVATION_LINK_LOSS);
        assertEquals("6985", ByteArray.of(service.processCommandApdu(SELECT_PPSE, null)).toHexString().toUpperCase());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Visa card's PPSE FCI, as its profile stores it. */
    public static final String VISA_PPSE_FCI = "6F23840E325041592E5359532E4444463031A511BF0C0E610C4F07A0000000031010870101";

    /**
     * The provider's provisioning of a digitized Visa card (token TUR-2), active and the default card
     * for contactless payments, on the wallet that the platform has built.
     */
    public static void provisionVisa(Application application) throws Exception {
        provisionVisa(MeaTokenPlatform.getInstance(), application);
    }

    static void provisionVisa(WalletSdk sdk, Application application) throws Exception {
        provisionVisa(sdk, application, "0C");
    }

    /** The same, with the card's one record in the file that the given SFI byte (SFI in its upper five bits) names. */
    static void provisionVisa(WalletSdk sdk, Application application, String recordSfi) throws Exception {
        // The provider sends the token PAN encrypted under the card's key.
        byte[] key = ByteArray.of("00112233445566778899AABBCCDDEEFF").getBytes();
        String tokenPan = ByteArray.of(CryptoServiceStandIn.aesCbc(javax.crypto.Cipher.ENCRYPT_MODE, key, null,
            "4761739001010119".getBytes())).toHexString();
        String visaProfile = "{\"version\":\"V2\",\"paymentNetwork\":\"VISA\",\"payWaveCardProfile\":{\"aid\":\"A0000000031010\","
            + "\"ppseFci\":\"" + VISA_PPSE_FCI + "\","
            + "\"paymentFci\":\"6F208407A0000000031010A5155004564953419F380C9F66049F02069F37045F2A02\","
            + "\"gpoResponse\":\"770E8202200094080801010010010200\",\"tokenPan\":\"" + tokenPan + "\","
            + "\"records\":[{\"sfi\":\"" + recordSfi + "\",\"recordNumber\":1,\"recordValue\":\"70035A0147\"}]}}";
        CipherKey json = new CipherKey(JsonHelper.createGson());
        PreferencesStore.getInstance().putBoolean("IS_REGISTERED", true);
        CardDigitizationRecord record = new CardDigitizationRecord(
            json.fromJson("{\"value\":\"RECEIPT-2\",\"validForMinutes\":30}", MeaEligibilityReceipt.class));
        record.setTokenUniqueReference("TUR-2");
        record.setCardState(MeaCardState.DIGITIZED);
        WalletSdk.getCore().saveCard(record);
        CardDataAccess cardData = CardProfileMapper.parseCardProfile(json.fromJson(visaProfile, CardProfiles.class), null, null,
            ByteArray.of(key), CryptoServiceProvider.getCryptoSession(application));
        sdk.getCardManager().getCardRepository().logPaymentData(cardData, "TUR-2");
        sdk.getTokenStore().activateCard("TUR-2");
        sdk.getWalletState().setDefaultForContactless("TUR-2");
    }

    /** A terminal's SELECT of the Visa application, then its GET PROCESSING OPTIONS with the PDOL's data. */
    public static String[] visaTap(MeaHceService service) {
        // TTQ, amount 10.00, unpredictable number, currency (euro), as the card's PDOL lists them.
        String[] commands = {"00A4040007A000000003101000", "80A80000128310360000000000000010001234567809780" + "0"};
        String[] answers = new String[commands.length];
        for (int i = 0; i < commands.length; i++) {
            answers[i] = ByteArray.of(service.processCommandApdu(ByteArray.of(commands[i]).getBytes(), null)).toHexString().toUpperCase();
        }
        return answers;
    }

    /**
     * A tap on a digitized Visa card, chosen for contactless payments, through its payWave
     * application: the terminal selects the card and asks for the processing options with the
     * transaction's data; the card's assessment declines a payment that the cardholder has not
     * verified on the phone, and the wallet reports the tap's start and its failure. On a locked
     * phone the wallet's advice is to try again once the cardholder has unlocked it, and it asks
     * for that verification instead.
     */
    @Test
    public void aTapOnAVisaCardIsAssessedAtItsProcessingOptions() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        WalletSdk sdk = startedSdk(application);
        provisionVisa(sdk, application);
        org.junit.Assert.assertTrue(sdk.getCardManager().isContactlessSupported(new CardImpl("TUR-2")));

        final List<String> events = new ArrayList<>();
        IntentFilter filter = new IntentFilter("com.sybetra.mtp.intent.ON_TRANSACTION_STARTED_MESSAGE");
        filter.addAction("com.sybetra.mtp.intent.ON_TRANSACTION_FAILURE_MESSAGE");
        filter.addAction("com.sybetra.mtp.intent.ON_TRANSACTION_SUBMITTED_MESSAGE");
        filter.addAction("com.sybetra.mtp.intent.ON_AUTHENTICATION_REQUIRED_MESSAGE");
        LocalBroadcastManager.getInstance(application).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getAction().substring("com.sybetra.mtp.intent.".length()));
            }
        }, filter);

        MeaHceService service = Robolectric.setupService(MeaHceService.class);
        assertEquals(VISA_PPSE_FCI + "9000", selectPpse(service));
        String[] answers = visaTap(service);
        assertEquals("6F208407A0000000031010A5155004564953419F380C9F66049F02069F37045F2A029000", answers[0]);
        assertEquals("6985", answers[1]);
        app.di3.MainLooperWait.idleUntil(30_000, () -> events.size() >= 2);
        assertEquals(java.util.Arrays.asList("ON_TRANSACTION_STARTED_MESSAGE", "ON_TRANSACTION_FAILURE_MESSAGE"), events);

        // On a locked phone the wallet asks the cardholder to unlock it and tap again (TRY_AGAIN) before
        // it checks its limit: the card refuses this tap and the wallet asks for the verification.
        shadowOf((android.app.KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        events.clear();
        service.onDeactivated(android.nfc.cardemulation.HostApduService.DEACTIVATION_LINK_LOSS);
        assertEquals(VISA_PPSE_FCI + "9000", selectPpse(service));
        assertEquals("6985", visaTap(service)[1]);
        app.di3.MainLooperWait.idleUntil(30_000, () -> events.size() >= 2);
        assertEquals(java.util.Arrays.asList("ON_TRANSACTION_STARTED_MESSAGE", "ON_AUTHENTICATION_REQUIRED_MESSAGE"), events);
    }

    /** A terminal reads a Visa card's record from its file 17 (SFI byte 0x8C, its high bit set), as from any other. */
    @Test
    public void aTerminalReadsAVisaRecordFromAFileAbove15() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        WalletSdk sdk = startedSdk(application);
        provisionVisa(sdk, application, "8C");

        MeaHceService service = Robolectric.setupService(MeaHceService.class);
        assertEquals(VISA_PPSE_FCI + "9000", selectPpse(service));
        service.processCommandApdu(ByteArray.of("00A4040007A000000003101000").getBytes(), null);
        assertEquals("70035A01479000", ByteArray.of(service.processCommandApdu(ByteArray.of("00B2018C00").getBytes(), null))
            .toHexString().toUpperCase());
    }

    /** The terminal's GENERATE AC (ARQC asked for) with the card's CDOL1 data: 10.00 euro in Latvia, no CVM required. */
    static final String GENERATE_AC = "80AE80002B" + "000000001000" + "000000000000" + "0428" + "0000000000" + "0978" + "261217" + "00"
        + "12345678" + "22" + "0000" + "0000000000000000" + "1F0002" + "00";

    /** A terminal's whole MChip transaction (selections, processing options, the record, GENERATE AC): the last answer. */
    public static String mastercardTap(MeaHceService service) {
        String[] tap = {"00A404000E325041592E5359532E444446303100", "00A4040007A000000004101000", "80A8000002830000", "00B2010C00", GENERATE_AC};
        String answer = null;
        for (String command : tap) {
            answer = ByteArray.of(service.processCommandApdu(ByteArray.of(command).getBytes(), null)).toHexString().toUpperCase();
        }
        return answer;
    }

    /** The Mastercard's single-use keys, as the library's storage holds them once the provider has sent them. */
    public static void giveMastercardKeys() throws Exception {
        byte[] key = ByteArray.of("00112233445566778899AABBCCDDEEFF").getBytes();
        WalletSdk.getCore().setSingleUseKeys("TUR-1", new ArrayList<SingleUseKeyStatus>(),
            java.util.Collections.singletonList(new KeyDescriptor("1", "TUR-1", SingleUseKeyStatus.UNUSED_ACTIVE.getValue(), "0",
                new PaymentKeysData("TUR-1", key, key, key, key, key, key, key, new byte[8], 1, new byte[32], null, null, null, null, null, null),
                "1")));
    }

    /** The engine's assessments of the transactions, as its log tells them. */
    private static List<String> assessments() {
        final List<String> lines = new ArrayList<>();
        apdu.ProcessingContext.setLogger(new logging.Logger() {
            @Override
            public void d(String format, Object... args) {
                String line = String.format(format, args);
                if (line.startsWith("[Advice=") || line.startsWith("Reasons=")) {
                    lines.add(line);
                }
            }

            @Override
            public void i(String format, Object... args) {
            }

            @Override
            public void w(String format, Object... args) {
            }

            @Override
            public void e(String format, Object... args) {
            }

            @Override
            public void e(Throwable t, String format, Object... args) {
            }
        });
        return lines;
    }

    /**
     * A tap on the selected Mastercard to its cryptogram: the terminal selects the card, reads its
     * processing options and records and asks for an online cryptogram; the card assesses the payment
     * by its rules. Without single-use keys it declines (credentials missing, and the cardholder not
     * verified on the phone); once the card holds keys, only the verification is missing, which the
     * cardholder can give and tap again. The wallet declines either tap on its limit (its currency
     * table's codes are hidden, so it knows no terminal's currency).
     */
    @Test
    public void aMastercardTapIsAssessedByTheCardsRulesAtItsCryptogram() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        WalletSdk sdk = startedSdk(application);
        provisionMastercard(sdk, application);
        final List<Integer> failures = new ArrayList<>();
        LocalBroadcastManager.getInstance(application).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                failures.add(intent.getIntExtra("error_code", 0));
            }
        }, new IntentFilter("com.sybetra.mtp.intent.ON_TRANSACTION_FAILURE_MESSAGE"));
        List<String> assessments = assessments();

        MeaHceService service = Robolectric.setupService(MeaHceService.class);
        assertEquals("6985", mastercardTap(service));
        assertEquals(java.util.Arrays.asList("[Advice=DECLINE", "Reasons=[MISSING_CDCVM, CREDENTIALS_NOT_AVAILABLE]]"),
            assessments);
        app.di3.MainLooperWait.idleUntil(30_000, () -> failures.size() >= 1);
        assertEquals(java.util.Collections.singletonList(1110), failures);

        giveMastercardKeys();
        assessments.clear();
        service.onDeactivated(android.nfc.cardemulation.HostApduService.DEACTIVATION_LINK_LOSS);
        assertEquals("6985", mastercardTap(service));
        assertEquals(java.util.Arrays.asList("[Advice=TRY_AGAIN", "Reasons=[MISSING_CDCVM]]"), assessments);
        app.di3.MainLooperWait.idleUntil(30_000, () -> failures.size() >= 2);
        assertEquals(java.util.Arrays.asList(1110, 1110), failures);
    }

    /** A Mastercard stored again (read back, then written) keeps its alternate application's CIAC decline and its reset timeouts. */
    @Test
    public void aStoredMastercardKeepsItsAlternateDeclineConditionsAndTimeouts() throws Exception {
        DigitizedCardData card = new DigitizedCardData("2.0", PaymentNetwork.MASTERCARD);
        card.setContactlessPaymentData(new CardDataPayload());
        card.getContactlessPaymentData().alternateContactlessPaymentData = new AlternateContactlessData();
        card.getContactlessPaymentData().alternateContactlessPaymentData.ciacDecline = "A1B2C3";
        card.setWalletRelatedData(new CardConfigResponse());
        card.getWalletRelatedData().cvmResetTimeout = 30;
        card.getWalletRelatedData().dualTapResetTimeout = 60;

        DigitizedCardData stored = CardProfileMapper.buildDigitizedCard(CardProfileMapper.wrapDigitizedCard(card));

        assertEquals("A1B2C3", stored.getContactlessPaymentData().alternateContactlessPaymentData.ciacDecline);
        assertEquals(30, stored.getWalletRelatedData().cvmResetTimeout);
        assertEquals(60, stored.getWalletRelatedData().dualTapResetTimeout);
    }

    /** A Visa card stored again keeps its reset timeouts, each under its own name. */
    @Test
    public void aStoredVisaKeepsItsResetTimeouts() throws Exception {
        DigitizedCardData card = new DigitizedCardData("2.0", PaymentNetwork.VISA);
        card.setWalletRelatedData(new CardConfigResponse());
        card.getWalletRelatedData().cvmResetTimeout = 30;
        card.getWalletRelatedData().dualTapResetTimeout = 60;

        DigitizedCardData stored = CardProfileMapper.buildDigitizedCard(CardProfileMapper.wrapDigitizedCard(card));

        assertEquals(30, stored.getWalletRelatedData().cvmResetTimeout);
        assertEquals(60, stored.getWalletRelatedData().dualTapResetTimeout);
    }
}

/*
 * Receives contactless command APDUs from the Android NFC stack and passes them to a
 * CryptoSession, which initialize() stores in a static field shared by every instance of the
 * service. onCreate initializes the token platform if it is not already initialized, unless the
 * screen is off. Each command is logged as hex and, while the screen is on and a session is set,
 * answered with the bytes the session returns. The session is closed when the NFC link is lost,
 * but not when the service is only deselected. If initialize() has not been called, commands are
 * reported to the system as unhandled.
 */
package com.sybetra.mtp;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import java.util.Locale;

public class MeaHceService extends HostApduService {

    private static final String         TAG = MeaHceService.class.getSimpleName();
    /**
     * Static, so it outlives any one service instance and must be set through initialize() before
     * commands arrive.
     */
    private static CryptoSession handler = null;

    private String describeDeactivation(int reason) {
        String explanation;
        switch (reason) {
            case HostApduService.DEACTIVATION_DESELECTED:
                explanation = "DEACTIVATION_DESELECTED";
                break;
            case HostApduService.DEACTIVATION_LINK_LOSS:
                explanation = "DEACTIVATION_LINK_LOSS";
                break;
            default:
                explanation = "UNKNOWN";
                break;
        }
        // The default locale is used for formatting, and the output looks like
        // "DEACTIVATION_LINK_LOSS(0)".
        return String.format(Locale.getDefault(), "%s(%d)", explanation, reason);
    }

    public static void initialize(CryptoSession cryptoHandler) {
        handler = cryptoHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialization is skipped while the screen is off. Commands that arrive then are refused
        // in processCommandApdu anyway.
        if (!ContactlessPreChecks.isScreenOff(getApplicationContext())) {
            if (!MeaTokenPlatform.isInitialized()) {
                try {
                    MeaTokenPlatform.initialize(getApplication());
                } catch (InitializationFailedException e) {
                    MtpLogger.log(TAG, e);
                }
            }
        }
    }

    @Override
    public void onDeactivated(final int reason) {
        describeDeactivation(reason);
        if (handler != null) {
            if (reason == HostApduService.DEACTIVATION_LINK_LOSS) { // Cleanup handler on NFC link loss.
                handler.close();
            }
        }
    }

    @Override
    public byte[] processCommandApdu(final byte[] commandApdu, final Bundle extras) {
        ApduLogger.logApdu("CommandAPDU", ByteArray.of(commandApdu).toHexString());
        // A null return here sends no response from this call.
        if (ContactlessPreChecks.isScreenOff(getApplicationContext())) {
            return null;
        }
        if (handler == null) {
            // Tells the system this service will not complete the current transaction, instead of
            // leaving the reader waiting.
            notifyUnhandled();
            return null;
        }
        System.currentTimeMillis();
        // The session produces the whole response. Its bytes are logged and then returned
        // unchanged to the NFC stack.
        byte[] responseApdu = handler.process(commandApdu);
        ApduLogger.logApdu("ResponseAPDU", ByteArray.of(responseApdu).toHexString());
        System.currentTimeMillis();
        return responseApdu;
    }
}

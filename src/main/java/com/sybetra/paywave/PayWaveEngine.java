/*
 * Keeps the selected application's FCI and GPO template between commands. select sets them; a PPSE
 * select or stopContactlessTransaction clears them; GET PROCESSING OPTIONS refuses to run until
 * they are set, so a terminal's commands must come in that order. processApdu dispatches on the
 * instruction byte. The TLV helpers at the end parse the profile's data and the terminal's PDOL
 * data, and build the GPO response. A declined or failed GPO clears the selection. A successful
 * one keeps it, so READ RECORD, which needs no selection, or another GPO can follow.
 */
package com.sybetra.paywave;

import com.sybetra.paywave.api.dto.PayWaveAbortReason;
import com.sybetra.paywave.api.dto.PayWaveAdvice;
import com.sybetra.paywave.api.dto.PayWaveAdviceAndReasons;
import com.sybetra.paywave.api.dto.PayWaveCdCvmModel;
import com.sybetra.paywave.api.dto.PayWaveContactlessLog;
import com.sybetra.paywave.api.dto.PayWaveReason;
import com.sybetra.paywave.api.dto.PayWaveTerminalInformation;
import com.sybetra.paywave.api.dto.PayWaveTransactionCredential;
import com.sybetra.paywave.api.dto.PayWaveTransactionInformation;
import com.sybetra.paywave.api.dto.PayWaveTransactionRange;
import com.sybetra.paywave.api.listeners.PayWaveContactlessTransactionListener;
import com.sybetra.paywave.api.profile.PayWaveCardProfile;
import com.sybetra.paywave.api.profile.PayWaveRecord;
import com.sybetra.paywave.api.providers.PayWaveCdCvmProvider;
import com.sybetra.paywave.api.providers.PayWaveConsentProvider;
import com.sybetra.paywave.api.providers.PayWaveCryptoProvider;
import com.sybetra.paywave.api.providers.PayWaveTransactionCredentialsProvider;
import com.sybetra.paywave.api.providers.PayWaveWalletAdviceProvider;
import com.sybetra.paywave.exceptions.PayWaveException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The payWave (qVSDC) card application of a digitized Visa card, as PayWaveCardHandler drives it:
 * it answers a terminal's commands from the card profile. SELECT of the PPSE or of the card's
 * application gives their FCI; GET PROCESSING OPTIONS reads the terminal's data by the PDOL of the
 * selected application, assesses the transaction (consent, credentials, cardholder verification
 * on the phone, then the wallet's advice), and on PROCEED answers the profile's GPO template with
 * the application cryptogram over the terminal's unpredictable number and the credential's ATC,
 * the ATC and the card transaction qualifiers; READ RECORD gives the profile's records. The
 * listener hears of the outcome once the terminal has what it needs.
 */
public class PayWaveEngine {

    /**
     * The PPSE name exactly as a terminal's SELECT carries it, compared byte for byte.
     */
    private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
    /**
     * Status words, two bytes each, returned alone or appended after response data.
     */
    private static final byte[] SW_OK = {(byte) 0x90, 0x00};
    private static final byte[] SW_WRONG_LENGTH = {0x67, 0x00};
    private static final byte[] SW_CONDITIONS_NOT_SATISFIED = {0x69, (byte) 0x85};
    private static final byte[] SW_WRONG_DATA = {0x6A, (byte) 0x80};
    private static final byte[] SW_FILE_NOT_FOUND = {0x6A, (byte) 0x82};
    private static final byte[] SW_RECORD_NOT_FOUND = {0x6A, (byte) 0x83};
    private static final byte[] SW_INS_NOT_SUPPORTED = {0x6D, 0x00};

    /**
     * findTag searches inside this tag as well as inside any tag whose constructed bit is set.
     */
    private static final int TAG_FCI_PROPRIETARY = 0xA5;
    private static final int TAG_PDOL = 0x9F38;
    private static final int TAG_TTQ = 0x9F66;
    private static final int TAG_AMOUNT = 0x9F02;
    private static final int TAG_CURRENCY = 0x5F2A;
    private static final int TAG_UNPREDICTABLE_NUMBER = 0x9F37;
    private static final int TAG_TRANSACTION_TYPE = 0x9C;
    private static final int TAG_RESPONSE_TEMPLATE = 0x77;
    private static final int TAG_CRYPTOGRAM = 0x9F26;
    private static final int TAG_CID = 0x9F27;
    private static final int TAG_ATC = 0x9F36;
    private static final int TAG_CTQ = 0x9F6C;

    private final PayWaveCardProfile profile;
    private final PayWaveCryptoProvider cryptoProvider;
    private final PayWaveTransactionCredentialsProvider credentialsProvider;
    private final PayWaveCdCvmProvider cdCvmProvider;
    private final PayWaveWalletAdviceProvider adviceProvider;
    /**
     * Optional, and settable after construction: with no consent provider, consent is never listed
     * as missing.
     */
    private PayWaveConsentProvider consentProvider;
    /**
     * Optional: with no listener, completions and errors go unreported.
     */
    private PayWaveContactlessTransactionListener listener;

    /**
     * Set together with selectedGpoResponse when an application is selected. Both are cleared by a
     * PPSE select, a declined or failed GPO, or stopContactlessTransaction.
     */
    private byte[] selectedFci;
    private byte[] selectedGpoResponse;

    public PayWaveEngine(PayWaveCardProfile profile, PayWaveCryptoProvider cryptoProvider,
                         PayWaveTransactionCredentialsProvider credentialsProvider, PayWaveCdCvmProvider cdCvmProvider,
                         PayWaveWalletAdviceProvider adviceProvider) throws PayWaveException {
        // The PPSE FCI and a primary application with an AID are required for selection to work.
        // The alternate application may be absent.
        if (profile == null || profile.getPpseFci() == null || profile.getPrimaryContactlessPaymentData() == null
                || profile.getPrimaryContactlessPaymentData().getAid() == null) {
            throw new PayWaveException("The card profile has no contactless payment application.");
        }
        if (cryptoProvider == null || credentialsProvider == null || cdCvmProvider == null || adviceProvider == null) {
            throw new PayWaveException("A provider of the payWave engine is missing.");
        }
        this.profile = profile;
        this.cryptoProvider = cryptoProvider;
        this.credentialsProvider = credentialsProvider;
        this.cdCvmProvider = cdCvmProvider;
        this.adviceProvider = adviceProvider;
    }

    public PayWaveEngine setConsentProvider(PayWaveConsentProvider consentProvider) {
        this.consentProvider = consentProvider;
        return this;
    }

    public PayWaveEngine setContactlessTransactionListener(PayWaveContactlessTransactionListener listener) {
        this.listener = listener;
        return this;
    }

    /** Ends the transaction in progress: the next command starts from the selection again. */
    public void stopContactlessTransaction() {
        selectedFci = null;
        selectedGpoResponse = null;
    }

    public byte[] processApdu(byte[] apdu) {
        // A command shorter than the four header bytes (CLA, INS, P1, P2) is answered with the
        // wrong-length status.
        if (apdu == null || apdu.length < 4) {
            return SW_WRONG_LENGTH;
        }
        // The instruction byte is masked to unsigned, so 0xA4 matches even though the byte is
        // negative in Java.
        switch (apdu[1] & 0xFF) {
            case 0xA4:
                return select(commandData(apdu));
            case 0xA8:
                return getProcessingOptions(commandData(apdu));
            case 0xB2:
                // P1 is the record number, and the top five bits of P2 are the SFI. For P2 0x0C
                // the SFI is 1.
                return readRecord(apdu[2] & 0xFF, (apdu[3] & 0xFF) >> 3);
            default:
                return SW_INS_NOT_SUPPORTED;
        }
    }

    private static byte[] commandData(byte[] apdu) {
        // Under six bytes there is no room for an Lc byte followed by data, so the command is
        // taken to have no data.
        if (apdu.length < 6) {
            return new byte[0];
        }
        // Lc is the fifth byte. If it claims more than the array holds, the data is cut at the
        // array's end: Lc 0x0E with only 10 bytes following yields those 10.
        int length = apdu[4] & 0xFF;
        return Arrays.copyOfRange(apdu, 5, Math.min(apdu.length, 5 + length));
    }

    private byte[] select(byte[] name) {
        // Selecting the PPSE starts a new transaction, so any earlier application selection is
        // dropped first.
        if (Arrays.equals(name, PPSE)) {
            stopContactlessTransaction();
            return concat(profile.getPpseFci(), SW_OK);
        }
        // The primary AID is compared before the alternate one. The matched application's FCI and
        // GPO template are kept for the GPO step.
        if (Arrays.equals(name, profile.getPrimaryContactlessPaymentData().getAid())) {
            selectedFci = profile.getPrimaryContactlessPaymentData().getPaymentFci();
            selectedGpoResponse = profile.getPrimaryContactlessPaymentData().getGpoResponse();
            return concat(selectedFci, SW_OK);
        }
        if (profile.getAlternateContactlessPaymentData() != null
                && Arrays.equals(name, profile.getAlternateContactlessPaymentData().getAid())) {
            selectedFci = profile.getAlternateContactlessPaymentData().getPaymentFci();
            selectedGpoResponse = profile.getAlternateContactlessPaymentData().getGpoResponse();
            return concat(selectedFci, SW_OK);
        }
        // An unknown name leaves any earlier selection as it was.
        return SW_FILE_NOT_FOUND;
    }

    private byte[] getProcessingOptions(byte[] data) {
        if (selectedFci == null || selectedGpoResponse == null) {
            return SW_CONDITIONS_NOT_SATISFIED;
        }
        // The GPO data must start with tag 83 and a length byte. The command 83 00 passes,
        // carrying no terminal data.
        if (data.length < 2 || (data[0] & 0xFF) != 0x83) {
            return SW_WRONG_DATA;
        }
        // The PDOL of the selected FCI decides how the terminal's bytes split into values. With no
        // PDOL the map is empty, and every value below falls back to zeros or 0.
        Map<Integer, byte[]> terminalData = readByDol(findTag(selectedFci, TAG_PDOL),
                Arrays.copyOfRange(data, 2, Math.min(data.length, 2 + (data[1] & 0xFF))));
        // A value that is missing or has the wrong length becomes zeros: a 3-byte unpredictable
        // number gives four zero bytes.
        final byte[] unpredictableNumber = orZeros(terminalData.get(TAG_UNPREDICTABLE_NUMBER), 4);
        final byte[] ttq = orZeros(terminalData.get(TAG_TTQ), 4);
        // Amount and currency are read as BCD, and a missing value reads as 0.
        final long amount = bcdToLong(terminalData.get(TAG_AMOUNT));
        final int currency = (int) bcdToLong(terminalData.get(TAG_CURRENCY));
        final String transactionType = hex(orZeros(terminalData.get(TAG_TRANSACTION_TYPE), 1));
        // The terminal asks for a cardholder verification (TTQ byte 2, bit 7) on high values.
        final PayWaveTransactionRange range = (ttq[1] & 0x40) != 0 ? PayWaveTransactionRange.HIGH_VALUE : PayWaveTransactionRange.LOW_VALUE;

        // The values are captured once, so the wallet's advice and the listener's log see the same
        // transaction information.
        PayWaveTransactionInformation transaction = new PayWaveTransactionInformation() {
            @Override
            public long getAuthorizedAmount() {
                return amount;
            }

            @Override
            public int getCurrencyCode() {
                return currency;
            }

            @Override
            public String getRichTransactionType() {
                // Type 00 is reported as a purchase and 20 as a refund. Any other type is reported
                // as a purchase too.
                return "00".equals(transactionType) ? "PURCHASE" : "20".equals(transactionType) ? "REFUND" : "PURCHASE";
            }

            @Override
            public PayWaveTransactionRange getTransactionRange() {
                return range;
            }

            @Override
            public byte[] getUnpredictableNumber() {
                return unpredictableNumber;
            }
        };
        // No merchant data is taken from the terminal, so the log carries an empty array.
        PayWaveTerminalInformation terminal = new PayWaveTerminalInformation() {
            @Override
            public byte[] getMerchantAndLocation() {
                return new byte[0];
            }

            @Override
            public String getTerminalTechnology() {
                return "CONTACTLESS_EMV";
            }
        };

        // An empty list means consent, credentials and cardholder verification are all in place.
        final List<PayWaveReason> reasons = assess(range);
        // Missing consent or verification on the phone the cardholder can give, then tap again;
        // missing credentials decline.
        final PayWaveAdvice cardAdvice = reasons.isEmpty() ? PayWaveAdvice.PROCEED
                : reasons.contains(PayWaveReason.CREDENTIALS_NOT_AVAILABLE) ? PayWaveAdvice.DECLINE : PayWaveAdvice.TRY_AGAIN;
        // The wallet receives the card's own advice and reasons and has the final say: only a
        // PROCEED from the wallet goes on to the cryptogram.
        PayWaveAdvice advice = adviceProvider.getWalletAssessment(new PayWaveAdviceAndReasons() {
            @Override
            public PayWaveAdvice getAdvice() {
                return cardAdvice;
            }

            @Override
            public List<PayWaveReason> getReasons() {
                return Collections.unmodifiableList(reasons);
            }
        }, transaction, terminal);

        // TRY_AGAIN is logged as WALLET_ACTION_REQUIRED, and any other advice as DECLINE_BY_CARD,
        // both with no transaction id. The selection is then dropped, so the terminal must start
        // again from SELECT.
        if (advice != PayWaveAdvice.PROCEED) {
            complete(null, transaction, terminal, advice == PayWaveAdvice.TRY_AGAIN ? "WALLET_ACTION_REQUIRED" : "DECLINE_BY_CARD");
            stopContactlessTransaction();
            return SW_CONDITIONS_NOT_SATISFIED;
        }

        try {
            PayWaveTransactionCredential credential = credentialsProvider.getTransactionCredential();
            // The ATC must be exactly two bytes; any other length is sent as 00 00.
            byte[] atc = orZeros(credential.getApplicationTransactionCounter(), 2);
            boolean cdCvmPerformed = cdCvmProvider.isCdCvmEnabled() && cdCvmProvider.isAuthenticated();
            // Card transaction qualifiers: no online PIN asked of the terminal; CD CVM performed when it was.
            byte[] ctq = {(byte) 0x00, (byte) (cdCvmPerformed ? 0x80 : 0x00)};
            // The cryptogram input is the 4-byte unpredictable number followed by the 2-byte ATC,
            // six bytes in all, with the CTQ passed alongside.
            byte[] cryptogram = cryptoProvider.computeApplicationCryptogram(concat(unpredictableNumber, atc), ctq);

            // The profile's template items come first, in their stored order. Putting CID, ATC,
            // cryptogram and CTQ replaces an item with the same tag in place, or appends it after
            // the others.
            Map<Integer, byte[]> response = new LinkedHashMap<>(readTemplate(selectedGpoResponse));
            // The CID is set to the single byte 80 on every approved tap, whatever the profile's
            // template held for that tag.
            response.put(TAG_CID, new byte[]{(byte) 0x80});
            response.put(TAG_ATC, atc);
            response.put(TAG_CRYPTOGRAM, cryptogram);
            response.put(TAG_CTQ, ctq);
            // The listener hears of the completed transaction before the response goes back, with
            // the cryptogram as its transaction id.
            complete(cryptogram, transaction, terminal, "AUTHORIZE_ONLINE");
            // The items are re-encoded inside a 77 template and followed by 90 00.
            return concat(tlv(TAG_RESPONSE_TEMPLATE, encode(response)), SW_OK);
        } catch (PayWaveException | RuntimeException e) {
            if (listener != null) {
                listener.onContactlessTransactionError(PayWaveAbortReason.CARD_ERROR, e);
            }
            stopContactlessTransaction();
            return SW_CONDITIONS_NOT_SATISFIED;
        }
    }

    /** Why the card would not pay; none means it may. */
    private List<PayWaveReason> assess(PayWaveTransactionRange range) {
        List<PayWaveReason> reasons = new ArrayList<>();
        // Consent counts as missing only when a consent provider is set and reports that consent
        // was not given.
        if (consentProvider != null && !consentProvider.isConsentGiven()) {
            reasons.add(PayWaveReason.MISSING_CONSENT);
        }
        // Credentials count as unavailable when none are valid or the velocity checking counter
        // has been exceeded.
        if (!credentialsProvider.hasValidCredentials() || credentialsProvider.hasVelocityCheckingCounterExceeded()) {
            reasons.add(PayWaveReason.CREDENTIALS_NOT_AVAILABLE);
        }
        // With no common data in the profile, the CDCVM_ALWAYS model is assumed.
        PayWaveCdCvmModel model = profile.getCommonData() != null ? profile.getCommonData().getCdCvmModel() : PayWaveCdCvmModel.CDCVM_ALWAYS;
        // Verification is needed when the model always asks for it, when the transaction is high
        // value under any model but CARD_LIKE, or when the credentials require it for this range.
        // A low-value tap under CARD_LIKE therefore needs it only if the credentials say so.
        boolean cdCvmRequired = model == PayWaveCdCvmModel.CDCVM_ALWAYS
                || (model != PayWaveCdCvmModel.CARD_LIKE && range == PayWaveTransactionRange.HIGH_VALUE)
                || credentialsProvider.areCredentialsSubjectToCvmFor(range);
        // Verification counts as done only when CD CVM is enabled and the cardholder is
        // authenticated. These are the same two checks the CTQ uses later.
        if (cdCvmRequired && !(cdCvmProvider.isCdCvmEnabled() && cdCvmProvider.isAuthenticated())) {
            reasons.add(PayWaveReason.MISSING_CDCVM);
        }
        return reasons;
    }

    private void complete(final byte[] transactionId, final PayWaveTransactionInformation transaction,
                          final PayWaveTerminalInformation terminal, final String outcome) {
        if (listener == null) {
            return;
        }
        listener.onContactlessTransactionCompleted(new PayWaveContactlessLog() {
            @Override
            public byte[] getTransactionId() {
                return transactionId;
            }

            @Override
            public PayWaveTransactionInformation getTransactionInformation() {
                return transaction;
            }

            @Override
            public PayWaveTerminalInformation getTerminalInformation() {
                return terminal;
            }

            @Override
            public String getTransactionOutcome() {
                return outcome;
            }
        });
    }

    private byte[] readRecord(int recordNumber, int sfi) {
        // A record must match both number and SFI, and the first match wins. A profile with no
        // records answers record not found to every read.
        PayWaveRecord[] records = profile.getRecords();
        if (records != null) {
            for (PayWaveRecord record : records) {
                if (record.getRecordNumber() == recordNumber && record.getSfi() == sfi) {
                    return concat(record.getRecordValue(), SW_OK);
                }
            }
        }
        return SW_RECORD_NOT_FOUND;
    }

    // BER-TLV as EMV uses it: one- or two-byte tags, one- to three-byte lengths.

    private static int[] readTag(byte[] data, int offset) {
        // When the low five bits of the first byte are all set, the tag continues into a second
        // byte: 9F 38 reads as 0x9F38, while 77 stays one byte. The method returns the tag and the
        // offset just after it.
        int tag = data[offset] & 0xFF;
        int next = offset + 1;
        if ((tag & 0x1F) == 0x1F && next < data.length) {
            tag = (tag << 8) | (data[next] & 0xFF);
            next++;
        }
        return new int[]{tag, next};
    }

    private static int[] readLength(byte[] data, int offset) {
        int first = data[offset] & 0xFF;
        // Below 0x80 the byte is the length itself. Otherwise its low bits count the length bytes
        // that follow: 81 C8 gives 200, and 82 01 2C gives 300.
        if (first < 0x80) {
            return new int[]{first, offset + 1};
        }
        int count = first & 0x7F;
        int length = 0;
        // Length bytes beyond the end of the data are not read, but the returned offset still
        // skips them all. The callers cut value ends with Math.min for this reason.
        for (int i = 1; i <= count && offset + i < data.length; i++) {
            length = (length << 8) | (data[offset + i] & 0xFF);
        }
        return new int[]{length, offset + 1 + count};
    }

    /** The value of the tag, looked for in the data and in the constructed objects inside it. */
    private static byte[] findTag(byte[] data, int wanted) {
        int offset = 0;
        while (data != null && offset < data.length) {
            int[] tag = readTag(data, offset);
            // A tag with no byte left for its length ends the search.
            if (tag[1] >= data.length) {
                break;
            }
            int[] length = readLength(data, tag[1]);
            // A length reaching past the data is cut at the data's end.
            int end = Math.min(data.length, length[1] + length[0]);
            byte[] value = Arrays.copyOfRange(data, length[1], end);
            if (tag[0] == wanted) {
                return value;
            }
            // The constructed bit 0x20 is taken from the first tag byte. It is clear for 9F of
            // 9F38, and set for 6F and 77.
            boolean constructed = ((tag[0] > 0xFF ? tag[0] >> 8 : tag[0]) & 0x20) != 0;
            // The search goes depth first, so a PDOL inside A5 inside 6F is found. The first match
            // in data order wins.
            if (constructed || tag[0] == TAG_FCI_PROPRIETARY) {
                byte[] inner = findTag(value, wanted);
                if (inner != null) {
                    return inner;
                }
            }
            offset = end;
        }
        return null;
    }

    /** The terminal's data, cut by the data object list that asked for it. */
    private static Map<Integer, byte[]> readByDol(byte[] dol, byte[] data) {
        Map<Integer, byte[]> values = new LinkedHashMap<>();
        int dolOffset = 0;
        int dataOffset = 0;
        // A DOL lists tags and lengths without values, and each entry takes its length in bytes
        // from the terminal data, in order. For the PDOL 9F66 04 9F02 06, the first four data
        // bytes become the TTQ and the next six the amount.
        while (dol != null && dolOffset < dol.length) {
            int[] tag = readTag(dol, dolOffset);
            if (tag[1] >= dol.length) {
                break;
            }
            int[] length = readLength(dol, tag[1]);
            // When the terminal sends fewer bytes than the DOL asks for, later values come out
            // short or empty, and orZeros then turns them into zeros.
            int end = Math.min(data.length, dataOffset + length[0]);
            values.put(tag[0], Arrays.copyOfRange(data, Math.min(dataOffset, end), end));
            dataOffset += length[0];
            // A DOL entry has no value, so the next entry starts right after its length.
            dolOffset = length[1];
        }
        return values;
    }

    /** The data objects of a response template (tag 77), in their order. */
    private static Map<Integer, byte[]> readTemplate(byte[] template) {
        Map<Integer, byte[]> values = new LinkedHashMap<>();
        byte[] content = template;
        // A template starting with tag 77 is unwrapped to its content. Anything else is read as a
        // plain list of items.
        if (template != null && template.length > 1 && (template[0] & 0xFF) == TAG_RESPONSE_TEMPLATE) {
            int[] length = readLength(template, 1);
            content = Arrays.copyOfRange(template, length[1], Math.min(template.length, length[1] + length[0]));
        }
        int offset = 0;
        while (content != null && offset < content.length) {
            int[] tag = readTag(content, offset);
            if (tag[1] >= content.length) {
                break;
            }
            int[] length = readLength(content, tag[1]);
            int end = Math.min(content.length, length[1] + length[0]);
            // A tag repeated in the template keeps its first position but takes its last value.
            values.put(tag[0], Arrays.copyOfRange(content, length[1], end));
            offset = end;
        }
        return values;
    }

    private static byte[] encode(Map<Integer, byte[]> values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<Integer, byte[]> entry : values.entrySet()) {
            byte[] encoded = tlv(entry.getKey(), entry.getValue());
            out.write(encoded, 0, encoded.length);
        }
        return out.toByteArray();
    }

    private static byte[] tlv(int tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Two-byte tags are written high byte first, so 0x9F26 becomes 9F 26, while 0x77 stays one
        // byte.
        if (tag > 0xFF) {
            out.write(tag >> 8);
        }
        out.write(tag & 0xFF);
        int length = value.length;
        // Lengths are written as readLength reads them: 5 as 05, 200 as 81 C8, and 300 as 82 01
        // 2C.
        if (length < 0x80) {
            out.write(length);
        } else if (length <= 0xFF) {
            out.write(0x81);
            out.write(length);
        } else {
            out.write(0x82);
            out.write(length >> 8);
            out.write(length & 0xFF);
        }
        out.write(value, 0, length);
        return out.toByteArray();
    }

    private static byte[] concat(byte[] first, byte[] second) {
        // A null first part counts as empty, so a missing FCI yields just the status word. The
        // second part must not be null.
        byte[] a = first != null ? first : new byte[0];
        byte[] result = Arrays.copyOf(a, a.length + second.length);
        System.arraycopy(second, 0, result, a.length, second.length);
        return result;
    }

    private static byte[] orZeros(byte[] value, int length) {
        // Only an exact length passes. A longer or shorter value becomes all zeros rather than
        // being padded or cut.
        return value != null && value.length == length ? value : new byte[length];
    }

    private static long bcdToLong(byte[] bcd) {
        long result = 0;
        if (bcd != null) {
            for (byte b : bcd) {
                // Each byte holds two decimal digits, and the result is multiplied by 100 per
                // byte: 00 12 34 gives 1234.
                result = result * 100 + ((b >> 4) & 0x0F) * 10 + (b & 0x0F);
            }
        }
        return result;
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Two upper-case digits per byte, so 0x0A gives 0A and a type byte 20 gives the text
            // 20 that the type check compares against.
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }
}

/*
 * Static conversions between the card profile model and the engine's record and application
 * interfaces, plus helpers that wrap CryptoOperations results. toRecordList and toApplicationData
 * return anonymous views that read their source objects on every getter call, while toRecordArray
 * sets ApduRecord values on new EmvRecord objects. parseCardholderValidators turns a comma list
 * into validators, and walletRelatedData uses it with LOCALLY_VERIFIED_CDCVM as the default.
 * buildDataObject hands RSA CRT components to CryptoOperations.encryptRsaKey through a lazy
 * RsaCrtKeySource. The class keeps no state of its own.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class CardDataMapper {
    /**
     * Decodes the decrypted bytes with the platform default charset, as new String(byte[]) does; s
     * and k reach crypto.decrypt without a null check.
     */
    public static String decryptToString(String s, ByteArray k, CryptoOperations crypto) {
        return new String(crypto.decrypt(s, k));
    }

    public static BinaryResponse encryptToCryptogram(String s, ByteArray k, CryptoOperations crypto) {
        // Either input missing yields null rather than an empty response, so callers have to
        // null-check the result.
        if (s == null || k == null) {
            return null;
        }

        // The bytes wrapped here are the output of crypto.decrypt, passed into the BinaryResponse
        // unchanged.
        return new BinaryResponse(crypto.decrypt(s, k));
    }

    public static List<ApduRecord> toRecordList(CardRecord[] records) {
        List<ApduRecord> result = new ArrayList<>();

        // A null array yields an empty list, never null, unlike toRecordArray, which maps empty
        // input to null.
        if (records != null) {
            for (CardRecord r : records) {
                // Each wrapper keeps a reference to r and reads it on every call, so later changes
                // to the CardRecord show through the view.
                result.add(new ApduRecord() {
                    @Override
                    public byte[] getSfi() {
                        return r.getSfi().getBytes();
                    }

                    @Override
                    public byte getRecordNumber() {
                        // The narrowing cast keeps only the low 8 bits: record number 300 becomes
                        // 44, and 200 becomes -56 as a signed byte.
                        return (byte) r.getRecordNumber();
                    }

                    @Override
                    public byte[] getRecordValue() {
                        byte[] resultValue = r.getRecordValue().getBytes();
                        // A null record value is replaced by the bytes of ByteArray.of(""), so
                        // this getter does not hand back null.
                        return resultValue == null ? ByteArray.of("").getBytes() : resultValue;
                    }
                });
            }
        }

        return result;
    }

    public static AlternateCardData toApplicationData(final ContactlessCardData data) {
        // Null input gives null, not an empty view.
        if (data == null) {
            return null;
        }

        return new AlternateCardData() {
            @Override
            public byte[] getAid() {
                // aid, paymentFci and gpoResponse are dereferenced without a guard, so they must
                // be non-null by the time each getter is called; only the two fields below
                // tolerate null.
                return data.aid.getBytes();
            }

            @Override
            public byte[] getPaymentFci() {
                return data.paymentFci.getBytes();
            }

            @Override
            public byte[] getGpoResponse() {
                return data.gpoResponse.getBytes();
            }

            @Override
            public byte[] getCvrMaskAnd() {
                // An absent mask maps to null instead of an empty array.
                ByteArray cvrMaskAnd = data.cvrMaskAnd;
                return cvrMaskAnd != null ? cvrMaskAnd.getBytes() : null;
            }

            @Override
            public byte[] getCiacDecline() {
                ByteArray ciacDecline = data.ciacDecline;
                return ciacDecline != null ? ciacDecline.getBytes() : null;
            }
        };
    }

    public static EmvRecord[] toRecordArray(List<ApduRecord> records) {
        // Both null and empty lists give null rather than a zero-length array.
        if (records == null || records.isEmpty()) {
            return null;
        }

        EmvRecord[] result = new EmvRecord[records.size()];

        int index = 0;

        // List order is kept: the element at position i lands in result[i], each on a fresh
        // EmvRecord.
        for (ApduRecord element : records) {
            result[index] = new EmvRecord();
            result[index].recordNumber = element.getRecordNumber();
            result[index].sfi = ByteArray.of(element.getSfi());
            result[index].recordValue = ByteArray.of(element.getRecordValue());
            index++;
        }

        return result;
    }

    /** The wallet's data of a provisioned card: its cardholder validators, locally verified CDCVM when the profile names none. */
    static CardConfigResponse walletRelatedData(CardProfiles cardProfile) {
        CardConfigResponse walletData = new CardConfigResponse();
        // A missing walletRelatedData block is treated like an absent validator list, which yields
        // the default.
        walletData.cardholderValidators = parseCardholderValidators(CardholderValidator.LOCALLY_VERIFIED_CDCVM,
                cardProfile.walletRelatedData != null ? cardProfile.walletRelatedData.cardholderValidator : null);
        return walletData;
    }

    public static CardholderValidator[] parseCardholderValidators(CardholderValidator defaultCdCvmMethod, String cvmList) {
        // Null or empty text gives a one-element array holding the default.
        if (TextUtils.isEmpty(cvmList)) {
            return new CardholderValidator[]{defaultCdCvmMethod};
        }

        // String.split drops trailing empty tokens and does not trim: "A,B," gives 2 tokens, "A,
        // B" passes " B" with its space, and ",A" keeps an empty first token.
        String[] cvmListTokens = cvmList.split(",");
        CardholderValidator[] result = new CardholderValidator[cvmListTokens.length];

        for (int i = 0; i < cvmListTokens.length; i++) {
            // Each token is resolved on its own; the result keeps the list's order and length.
            result[i] = CardholderValidator.getCardholderValidator(cvmListTokens[i]);
        }

        return result;
    }

    public static BinaryResponse buildDataObject(final RsaCrtComponents rsaCrtComponents, ByteArrayValue privateKeyId, ByteArray mobileKek, CryptoOperations crypto) {
        // The key source is lazy: each getter reads rsaCrtComponents only when encryptRsaKey calls
        // it and builds a new RawByteArray, so a null component throws NullPointerException at
        // that moment rather than here.
        return crypto.encryptRsaKey(privateKeyId, mobileKek, new RsaCrtKeySource() {
            @Override
            public RawByteArray getPrimeExponent1() {
                return new RawByteArray(rsaCrtComponents.primeExponent1.getBytes());
            }

            @Override
            public RawByteArray getCrtCoefficient() {
                return new RawByteArray(rsaCrtComponents.crtCoefficient.getBytes());
            }

            @Override
            public RawByteArray getPrime1() {
                return new RawByteArray(rsaCrtComponents.prime1.getBytes());
            }

            @Override
            public RawByteArray getPrimeExponent2() {
                return new RawByteArray(rsaCrtComponents.primeExponent2.getBytes());
            }

            @Override
            public RawByteArray getPrime2() {
                return new RawByteArray(rsaCrtComponents.prime2.getBytes());
            }
        });
    }
}

/*
 * Adapts a CardDataAccess to the PayWaveCardProfile interface. Records, common data and primary
 * and alternate contactless data are each built from the card on first request and cached, so the
 * underlying objects are fixed at that point. The PPSE FCI and token PAN are read fresh on every
 * call. Cardholder validators from the transaction log are converted to payWave CVMs on each
 * getCvms call.
 */
package com.sybetra.mtp;

import com.sybetra.paywave.api.dto.PayWaveCdCvmModel;
import com.sybetra.paywave.api.dto.PayWaveCvm;
import com.sybetra.paywave.api.profile.PayWaveAlternateContactlessPaymentData;
import com.sybetra.paywave.api.profile.PayWaveCardProfile;
import com.sybetra.paywave.api.profile.PayWaveCommonData;
import com.sybetra.paywave.api.profile.PayWavePrimaryContactlessPaymentData;
import com.sybetra.paywave.api.profile.PayWaveRecord;

import java.util.ArrayList;
import java.util.List;

class PayWaveCardProfileImpl implements PayWaveCardProfile {

    private static final String TAG = "ga";

    private final CardDataAccess card;
    private PayWaveRecord[] records;
    private PayWaveCommonData commonData;
    private PayWavePrimaryContactlessPaymentData primaryData;
    private PayWaveAlternateContactlessPaymentData alternateData;

    public PayWaveCardProfileImpl(CardDataAccess card) {
        this.card = card;
    }

    @Override
    public PayWaveRecord[] getRecords() {
        // Cached after the first build. A null application list yields an empty array, and that
        // empty array is cached too.
        if (records != null) {
            return records;
        }

        List<PayWaveRecord> list = new ArrayList<>();

        List<ApduRecord> cardRecords = card.getApplications();
        if (cardRecords != null) {
            for (final ApduRecord elem : cardRecords) {
                list.add(new PayWaveRecord() {
                    @Override
                    public int getRecordNumber() {
                        return elem.getRecordNumber();
                    }

                    @Override
                    public byte[] getRecordValue() {
                        return elem.getRecordValue();
                    }

                    @Override
                    public int getSfi() {
                        // The SFI sits in the upper five bits of the stored byte
                        byte sfi = (byte) Integer.parseInt(ByteArray.of(elem.getSfi()).toHexString(), 16);
                        // Example: stored byte 0x0C gives 12 >> 3 = 1. The byte is read as
                        // unsigned, so a stored byte of 0x80 or above gives 16 or more.
                        return (sfi & 0xFF) >> 3;
                    }
                });
            }
        }

        records = list.toArray(new PayWaveRecord[list.size()]);
        return records;
    }

    @Override
    public byte[] getPpseFci() {
        // Parses the card id as a hex string to produce the PPSE FCI bytes, recomputed on each
        // call.
        return ByteArray.fromHexString(card.getCardId()).getBytes();
    }

    @Override
    public PayWavePrimaryContactlessPaymentData getPrimaryContactlessPaymentData() {
        if (primaryData != null) {
            return primaryData;
        }

        // Primary data wraps the counters object and alternate data wraps the limits object, and
        // both take CVMs from the transaction log. The log is read before any null check, so a
        // null transaction log throws NullPointerException.
        primaryData = createPrimaryData(card.getCounters(), card.getTransactionLog().getCardholderValidators());

        return primaryData;
    }

    @Override
    public PayWaveAlternateContactlessPaymentData getAlternateContactlessPaymentData() {
        if (alternateData != null) {
            return alternateData;
        }

        // A null limits object makes createAlternateData return null. That null is not cached, so
        // every call tries again.
        alternateData = createAlternateData(card.getLimits(), card.getTransactionLog().getCardholderValidators());

        return alternateData;
    }

    @Override
    public PayWaveCommonData getCommonData() {
        if (commonData != null) {
            return commonData;
        }

        commonData = new PayWaveCommonData() {
            @Override
            public PayWaveCdCvmModel getCdCvmModel() {
                // A missing CVM model maps to CDCVM_ALWAYS, as does any model other than CARD_LIKE
                // and FLEXIBLE_CDCVM. The card's model is read on every call even though the
                // wrapper object is cached.
                if (getCard(PayWaveCardProfileImpl.this).getCvmModel() == null) {
                    return PayWaveCdCvmModel.CDCVM_ALWAYS;
                }

                switch (getCard(PayWaveCardProfileImpl.this).getCvmModel()) {
                    case CARD_LIKE:
                        return PayWaveCdCvmModel.CARD_LIKE;

                    case FLEXIBLE_CDCVM:
                        return PayWaveCdCvmModel.FLEXIBLE_CDCVM;

                    default:
                        return PayWaveCdCvmModel.CDCVM_ALWAYS;
                }
            }
        };

        return commonData;
    }

    @Override
    public String getTokenPan() {
        // Reads the token PAN from the counters object on each call.
        return card.getCounters().getTokenPan();
    }

    /**
     * Maps entry by entry and keeps the array length. ONLINE_PIN and SIGNATURE map to their
     * payWave counterparts, and every other validator becomes LOCALLY_VERIFIED_CDCVM. Example:
     * [SIGNATURE, any other value] becomes [SIGNATURE, LOCALLY_VERIFIED_CDCVM]. A null array
     * throws NullPointerException, and so does a null element, because switching on a null enum
     * throws.
     */
    private static PayWaveCvm[] convertCvms(CardholderValidator[] cvms) {
        PayWaveCvm[] converted = new PayWaveCvm[cvms.length];

        for (int index = 0; index < cvms.length; index++) {
            switch (cvms[index]) {
                case ONLINE_PIN:
                    converted[index] = PayWaveCvm.ONLINE_PIN;
                    break;
                case SIGNATURE:
                    converted[index] = PayWaveCvm.SIGNATURE;
                    break;
                default:
                    converted[index] = PayWaveCvm.LOCALLY_VERIFIED_CDCVM;
                    break;
            }
        }
        return converted;
    }

    /**
     * Returns null when there is no source data, unlike createPrimaryData, which wraps whatever it
     * receives. A null counters object therefore fails only when one of its getters is called.
     */
    private static PayWaveAlternateContactlessPaymentData createAlternateData(final CardApduData contactlessData,
                                                                              final CardholderValidator[] validators) {
        if (contactlessData == null) {
            return null;
        }

        return new PayWaveAlternateContactlessPaymentData() {
            @Override
            public byte[] getAid() {
                return contactlessData.getAid();
            }

            @Override
            public byte[] getPaymentFci() {
                return contactlessData.getPaymentFci();
            }

            @Override
            public byte[] getGpoResponse() {
                return contactlessData.getGpoResponse();
            }

            @Override
            public byte[] getGpoResponseOda() {
                return contactlessData.getGpoResponseOda();
            }

            @Override
            public PayWaveCvm[] getCvms() {
                // The validators array is captured at creation and converted again on each call.
                return toCvms(validators);
            }
        };
    }

    private static PayWavePrimaryContactlessPaymentData createPrimaryData(final CardApduData contactlessData,
                                                                          final CardholderValidator[] validators) {

        return new PayWavePrimaryContactlessPaymentData() {
            @Override
            public byte[] getAid() {
                return contactlessData.getAid();
            }

            @Override
            public byte[] getPaymentFci() {
                return contactlessData.getPaymentFci();
            }

            @Override
            public byte[] getGpoResponse() {
                return contactlessData.getGpoResponse();
            }

            @Override
            public byte[] getGpoResponseOda() {
                return contactlessData.getGpoResponseOda();
            }

            @Override
            public PayWaveCvm[] getCvms() {
                return toCvms(validators);
            }
        };
    }

    /**
     * Static bridge the common-data wrapper uses to reach the card.
     */
    public static CardDataAccess getCard(PayWaveCardProfileImpl payWaveCard) {
        return payWaveCard.card;
    }

    public static PayWaveCvm[] toCvms(CardholderValidator[] cvms) {
        return convertCvms(cvms);
    }
}

/*
 * Adapts a CardProfile to the engine's ContactlessPaymentData interface. toContactlessPaymentData
 * returns null for a null profile, translates the profile's UMD configuration and CVM model into
 * engine enums, and passes them to createContactlessPaymentData. The returned anonymous object
 * keeps only the profile reference and the passed flags, so each getter reads the profile at call
 * time and later changes to the profile show through. Its validity checks reuse the static AID and
 * primary-data helpers.
 */
package com.sybetra.mtp;

import com.sylatix.mchipengine.utils.MChipByteArray;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CvmModel;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.UmdGeneration;
import com.sylatix.mchipengine.walletinterface.walletprofile.AlternateContactlessPaymentData;
import com.sylatix.mchipengine.walletinterface.walletprofile.ContactlessPaymentData;
import com.sylatix.mchipengine.walletinterface.walletprofile.Record;
import com.sylatix.mchipengine.walletinterface.walletprofile.TrackConstructionData;

import java.util.ArrayList;
import java.util.List;

class ContactlessDataConverter {

    private static final String logTag = "x1";

    /**
     * Check if the AID is the Maestro AID A0000000043060.
     */
    public static boolean isMastercardAid(byte[] cardAid) {
        // Compares the full hex string case-insensitively, so only the exact seven-byte AID
        // A0000000043060 matches; a longer AID that starts with these bytes, or a shorter one,
        // gives false.
        return matchesMastercardAid(cardAid);
    }

    private static boolean matchesMastercardAid(byte[] cardAid) {
        return MChipByteArray.of(cardAid).toHexString().equalsIgnoreCase("A0000000043060");
    }

    /**
     * Check if primary AID data is valid!
     */
    public static boolean isPrimaryAidValid(CardProfile profile) {
        return checkPrimaryAidData(profile);
    }

    /**
     * Convert structure to what walletcallbacks SDK expects!
     */
    public static ContactlessPaymentData toContactlessPaymentData(CardProfile cardProfile, boolean isMagstripeDisabledByConfig) {
        // A null profile yields null instead of an object, so callers must check the result.
        if (cardProfile == null) return null;

        UmdGeneration umdGeneration;
        // Any value other than the two named cases maps to GENERATE_VALID_UMD_ON_CDCVM; a null
        // value makes the switch throw NullPointerException.
        switch (cardProfile.getUmdConfig()) {
            case ALWAYS_VALIDATED:
                umdGeneration = UmdGeneration.ALWAYS_GENERATE_VALID_UMD;
                break;
            case ALWAYS_GENERATE_RANDOM_UMD:
                umdGeneration = UmdGeneration.ALWAYS_GENERATE_RANDOM_UMD;
                break;
            default:
                umdGeneration = UmdGeneration.GENERATE_VALID_UMD_ON_CDCVM;
        }

        CvmModel cvmModel;
        // Likewise every CVM model other than FLEXIBLE_CDCVM and CARD_LIKE falls back to
        // CDCVM_ALWAYS.
        switch (cardProfile.getCvmModel()) {
            case FLEXIBLE_CDCVM:
                cvmModel = CvmModel.FLEXIBLE_CDCVM;
                break;
            case CARD_LIKE:
                cvmModel = CvmModel.CARD_LIKE;
                break;
            default:
                cvmModel = CvmModel.CDCVM_ALWAYS;
        }

        return createContactlessPaymentData(
                cardProfile, umdGeneration, cvmModel, cardProfile.isTransitSupported(), isMagstripeDisabledByConfig);
    }

    /**
     * Primary AID data counts as valid only when the CDOL1 related data length is at least 45, the
     * issuer application data is exactly 18 bytes and primary payment data is present; for example
     * a length of 44 fails even with an 18-byte IAD. A MeaCryptoException from any getter is
     * logged and treated as invalid.
     */
    private static boolean checkPrimaryAidData(CardProfile cardProfile) {
        try {
            return cardProfile.getCdol1RelatedDataLength() >= 45
                    && cardProfile.getIssuerApplicationData() != null
                    && cardProfile.getIssuerApplicationData().length == 18
                    && cardProfile.getPrimaryPaymentData() != null;
        } catch (MeaCryptoException e) {
            MtpLogger.log(logTag, e);
        }
        return false;
    }

    public static ContactlessPaymentData createContactlessPaymentData(
            final CardProfile cardProfile,
            final UmdGeneration umdGeneration,
            final CvmModel cvmModel,
            final boolean isTransitSupported,
            final boolean isMagstripeDisabledByConfig) {

        return new ContactlessPaymentData() {
            @Override
            public byte[] getAid() {
                return cardProfile.getAid();
            }

            @Override
            public AlternateContactlessPaymentData getAlternateContactlessPaymentData() {
                // Builds a fresh wrapper on each call, and every getter fetches the profile's
                // alternate data again, so these getters need that alternate block to be non-null
                // when they are called.
                return new AlternateContactlessPaymentData() {
                    @Override
                    public byte[] getAid() {
                        return cardProfile.getAlternateContactlessPaymentData().getAid();
                    }

                    @Override
                    public byte[] getCvrMaskAnd() {
                        return cardProfile.getAlternateContactlessPaymentData().getCvrMaskAnd();
                    }

                    @Override
                    public byte[] getDeclineConditions() {
                        return cardProfile.getAlternateContactlessPaymentData().getDeclineConditions();
                    }

                    @Override
                    public byte[] getGpoResponse() {
                        return cardProfile.getAlternateContactlessPaymentData().getGpoResponse();
                    }

                    @Override
                    public byte[] getPaymentFci() {
                        return cardProfile.getAlternateContactlessPaymentData().getPaymentFci();
                    }

                    @Override
                    public byte[] getDeclineConditionsOnPpms() {
                        // Always an empty array, whatever the profile holds for the alternate AID.
                        return new byte[0];
                    }
                };
            }

            @Override
            public byte[] getCdol1RelatedDataLength() {
                // The int length is narrowed to one byte, keeping its low eight bits: 45 becomes
                // 0x2D, 200 becomes 0xC8 (negative as a Java byte, same bits), and 300 would wrap
                // to 0x2C.
                return MChipByteArray.of((byte) cardProfile.getCdol1RelatedDataLength()).getBytes();
            }

            @Override
            public byte[] getCvrMaskAnd() {
                return cardProfile.getCvrMaskAnd();
            }

            @Override
            public byte[] getDeclineConditions() {
                return cardProfile.getDeclineConditions();
            }

            @Override
            public byte[] getDeclineConditionsOnPpms() {
                return cardProfile.getDeclineConditionsOnPpms();
            }

            @Override
            public byte[] getGpoResponse() {
                return cardProfile.getGpoResponse();
            }

            @Override
            public byte[] getIssuerApplicationData() {
                return cardProfile.getIssuerApplicationData();
            }

            @Override
            public byte[] getPaymentFci() {
                return cardProfile.getPaymentFci();
            }

            @Override
            public byte[] getPinIvCvc3Track2() {
                return cardProfile.getPinIvCvc3Track2();
            }

            @Override
            public byte[] getPpseFci() {
                return cardProfile.getPpseFci();
            }

            @Override
            public List<Record> getRecords() {
                // A new list is built on each call, wrapping the profile's records in iteration
                // order; each Record reads from its ApduRecord at call time.
                List<Record> records = new ArrayList<Record>();
                for (final ApduRecord record : cardProfile.getRecords()) {
                    records.add(new Record() {
                        @Override
                        public byte getRecordNumber() {
                            return record.getRecordNumber();
                        }

                        @Override
                        public byte[] getRecordValue() {
                            return record.getRecordValue();
                        }

                        @Override
                        public byte getSfi() {
                            // The stored value carries the SFI in its upper five bits, so shifting
                            // right by 3 recovers it. For example, 0x0C gives 1 and 0x84 gives 16.
                            byte sfi = (byte) Integer.parseInt(ByteArray.of(record.getSfi()).toHexString(), 16);
                            // Masking with 0xff before shifting prevents sign extension, so a byte
                            // such as 0x84, which is negative in Java, shifts to 16 rather than to
                            // a negative number.
                            return (byte) ((sfi & 0xff) >> 3);
                        }
                    });
                }
                return records;
            }

            @Override
            public boolean isAlternateAidMchipDataValid() {
                // Alternate data is valid only when present and its CVR mask AND is exactly 6
                // bytes; a missing mask gives false instead of an exception.
                if (cardProfile.getAlternateContactlessPaymentData() != null) {
                    if (cardProfile.getAlternateContactlessPaymentData().getCvrMaskAnd() == null) {
                        return false;
                    }

                    return cardProfile.getAlternateContactlessPaymentData().getCvrMaskAnd().length == 6;
                }
                return false;
            }

            @Override
            public boolean isPrimaryAidMchipDataValid() {
                // Shares the static primary check, so both entry points apply the same rules.
                return ContactlessDataConverter.isPrimaryAidValid(cardProfile);
            }

            @Override
            public boolean isTransitSupported() {
                return isTransitSupported;
            }

            @Override
            public boolean isMagstripeDataValid() {
                // Magstripe data counts only when configuration has not disabled it and
                // PinIvCvc3Track2 is exactly 2 bytes; the config flag is checked first, so a
                // disabled config never touches the profile.
                return !isMagstripeDisabledByConfig
                        && cardProfile.getPinIvCvc3Track2() != null
                        && cardProfile.getPinIvCvc3Track2().length == 2;
            }

            @Override
            public UmdGeneration getHostUmdConfig() {
                return umdGeneration;
            }

            @Override
            public CvmModel getCdCvmModel() {
                return cvmModel;
            }

            @Override
            public boolean isUsAipMaskSupported() {
                // For the AID matched by isMastercardAid the answer is false regardless of the
                // profile flag; other AIDs use the profile's own setting.
                if (isMastercardAid(cardProfile.getAid())) {
                    return false;
                } else {
                    return cardProfile.isUsAipMaskSupported();
                }
            }

            // Track 1 and track 2 construction data are always null from this adapter.
            @Override
            public TrackConstructionData getTrack1ConstructionData() {
                return null;
            }

            @Override
            public TrackConstructionData getTrack2ConstructionData() {
                return null;
            }
        };
    }
}

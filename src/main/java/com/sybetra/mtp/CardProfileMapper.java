/*
 * Converts card-profile data between three forms: the provisioning form, the stored
 * DigitizedCardData form, and the CardDataAccess view used at payment time. parseCardProfile and
 * buildDigitizedCard both branch on PaymentNetwork and pass the work to a per-network builder or
 * mapper. Both throw CardException for a missing or unlisted network. wrapDigitizedCard goes the
 * other way and returns layers of anonymous adapters. These read the captured DigitizedCardData on
 * every getter call and cache nothing, so they see later changes to the source. mapRecords and
 * mapApplicationInfo are shared helpers that those adapters use for EMV record arrays and Visa
 * contactless data.
 */
package com.sybetra.mtp;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state, and every member is static, so the mapping functions are called without an
 * instance.
 */
final class CardProfileMapper {
    /**
     * Returns a raw List of ApduRecord adapters, one per array element, in the same order. It
     * gives null rather than an empty list when the array is null or has no elements, so callers
     * must handle null.
     */
    public static List mapRecords(EmvRecord[] records) {
        return buildRecords(records);
    }

    /**
     * Returns null for null input. Otherwise the adapter reads the captured object at each call,
     * and each byte getter returns null when its field is null and that field's getBytes() result
     * otherwise.
     */
    private static CardApduData buildApplicationInfo(final ContactlessCardData2 contactlessCardData) {
        if (contactlessCardData == null) {
            return null;
        }

        return new CardApduData() {
            @Override
            public BinaryResponse getKey() {
                if (contactlessCardData.iccPrivateKeyCrtComponents != null) {
                    return new BinaryResponse(contactlessCardData.iccPrivateKeyCrtComponents.getBytes());
                } else {
                    return null;
                }
            }

            @Override
            public byte[] getAid() {
                if (contactlessCardData.aid != null) {
                    return contactlessCardData.aid.getBytes();
                } else {
                    return null;
                }
            }

            @Override
            public byte[] getGpoResponse() {
                if (contactlessCardData.gpoResponse != null) {
                    return contactlessCardData.gpoResponse.getBytes();
                } else {
                    return null;
                }
            }

            @Override
            public byte[] getGpoResponseOda() {
                if (contactlessCardData.gpoResponseOda != null) {
                    return contactlessCardData.gpoResponseOda.getBytes();
                } else {
                    return null;
                }
            }

            @Override
            public byte[] getPaymentFci() {
                if (contactlessCardData.paymentFci != null) {
                    return contactlessCardData.paymentFci.getBytes();
                } else {
                    return null;
                }
            }

            // The token PAN is passed through unchanged, null included.
            @Override
            public String getTokenPan() {
                return contactlessCardData.tokenPan;
            }
        };
    }

    /**
     * Public entry to buildApplicationInfo. The wrapper's getLimits and getCounters use it for the
     * two Visa contactless entries.
     */
    public static CardApduData mapApplicationInfo(ContactlessCardData2 contactlessCardData) {
        return buildApplicationInfo(contactlessCardData);
    }

    /**
     * A zero-length array is treated like null, so callers cannot tell an empty record array from
     * a missing one.
     */
    private static List<ApduRecord> buildRecords(final EmvRecord[] records) {
        if (records == null || records.length == 0) {
            return null;
        }

        List<ApduRecord> result = new ArrayList<>();
        for (final EmvRecord record : records) {
            // Each adapter captures its own record element, and nothing is converted until one of
            // its getters is called.
            result.add(new ApduRecord() {
                @Override
                public byte getRecordNumber() {
                    // The narrowing cast keeps only the low 8 bits of an integral value. So 200
                    // comes back as -56 and 300 as 44; any value from 128 to 255 comes back
                    // negative.
                    return (byte) record.recordNumber;
                }

                @Override
                public byte[] getRecordValue() {
                    return record.recordValue.getBytes();
                }

                @Override
                public byte[] getSfi() {
                    return record.sfi.getBytes();
                }
            });
        }

        return result;
    }

    /**
     * Build card data structure from card profile JSON
     *
     * @param cardProfile card profile JSON
     * @return card data structure
     */
    public static CardDataAccess parseCardProfile(CardProfiles cardProfile,
                                                  ByteArrayValue derKey,
                                                  ByteArray cardKey,
                                                  ByteArray visaKey,
                                                  CryptoOperations cryptoLibrary) throws CardException, MeaCryptoException {
        // Checked first so that a missing profile fails with a message instead of a
        // NullPointerException on getPaymentNetwork.
        if (cardProfile == null) {
            throw new CardException("Provision response card profile JSON is null");
        }

        // Tested for null before the switch because a Java switch on a null enum throws
        // NullPointerException rather than reaching default.
        PaymentNetwork paymentNetwork = cardProfile.getPaymentNetwork();
        if (paymentNetwork == null) {
            throw new CardException("Provision response card profile JSON payment network is null");
        }

        // The Mastercard and Amex builders receive derKey and cardKey but not visaKey. The Visa
        // factory receives only visaKey. Each branch ignores the keys it does not take.
        switch (paymentNetwork) {
            case MASTERCARD:
                return MastercardCardDataBuilder.build(cardProfile, derKey, cardKey, cryptoLibrary);

            case AMEX:
                return AmexCardDataBuilder.build(cardProfile, derKey, cardKey, cryptoLibrary);

            case VISA:
                return PaymentDataFactory.createCardData(cardProfile, visaKey, cryptoLibrary);

            // Reached by any PaymentNetwork constant without a matching case above, so a network
            // added to the enum fails here until a branch is added.
            default:
                throw new CardException("Unknown payment network in card profile JSON.");
        }
    }

    /**
     * Build digitized card structure from card specific configuration data
     *
     * @param profileData card specific configuration data
     * @return digitized card data structure
     */
    public static DigitizedCardData buildDigitizedCard(CardDataAccess profileData) throws CardException, MeaCryptoException {
        // profileData must not be null, since it is dereferenced here with no check; only a null
        // network is turned into a CardException.
        PaymentNetwork paymentNetwork = profileData.getPaymentNetwork();
        if (paymentNetwork == null) {
            throw new CardException("Digitized card payment network is null.");
        }

        // The version text stored here is what wrapDigitizedCard's getProfileVersion later
        // compares with "1.0". A round trip therefore gives V1 only when this toString() equals
        // "1.0" ignoring case. getProfileVersion() must also be non-null here.
        DigitizedCardData digitizedCard = new DigitizedCardData(profileData.getProfileVersion().toString(), paymentNetwork);

        // Each branch returns whatever its network-specific mapper returns. The mapper receives
        // the already-constructed digitizedCard with version and network set.
        switch (paymentNetwork) {
            case MASTERCARD:
                return ResponseDataMapper.fillCardDetails(digitizedCard, profileData);

            case AMEX:
                return PaymentDataMapper.populate(digitizedCard, profileData);

            case VISA:
                return PaymentDataMapper2.populateRequest(digitizedCard, profileData);

            default:
                throw new CardException("Unknown payment network in digitized card.");
        }
    }

    /**
     * Wrap digitized card structure to card specific configuration data
     *
     * @param digitizedCard digitized card data structure
     * @return wrapped card specific configuration data
     */
    public static CardDataAccess wrapDigitizedCard(final DigitizedCardData digitizedCard) {
        // Each getter reads digitizedCard at call time, so this view is only as complete as the
        // DigitizedCardData is at that moment. Nested getters return a newly built adapter on
        // every call.
        return new CardDataAccess() {
            @Override
            public PaymentNetwork getPaymentNetwork() {
                return digitizedCard.getPaymentNetwork();
            }

            @Override
            public ApplicationDataSource getCardKeys() {
                // Card keys come from the Amex secondary contactless data, while getAlternateKeys
                // below reads the primary. Either getter yields null when its entry is absent.
                final EmvCardData emvCardData = digitizedCard.getAmexSecondaryContactlessPaymentData();
                if (emvCardData == null) {
                    return null;
                }

                // Most getters return an EmvCardData field unchanged. The exceptions are
                // getCardProfile, which converts the private-key components, and the two record
                // getters, which go through mapRecords and so yield null for a null or empty
                // array.
                return new ApplicationDataSource() {
                    @Override
                    public BinaryResponse getCardProfile() {
                        // A new BinaryResponse is built on every call from the bytes that
                        // RandomBytes.toBytes produces.
                        return new BinaryResponse(RandomBytes.toBytes(emvCardData.iccPrivateKeyCrtComponents));
                    }

                    @Override
                    public boolean isDataAvailable() {
                        return emvCardData.isUsAipMaskingSupported;
                    }

                    @Override
                    public String getProcessingStatus() {
                        return emvCardData.issuerApplicationDataMag;
                    }

                    @Override
                    public Integer getSfi() {
                        return emvCardData.cdol1RelatedDataLengthMag;
                    }

                    @Override
                    public String getPinTryCounter() {
                        return emvCardData.gpoResponseMag;
                    }

                    @Override
                    public List<ApduRecord> getRecordList() {
                        return CardProfileMapper.mapRecords(emvCardData.recordsMag);
                    }

                    @Override
                    public String getAid() {
                        return emvCardData.aid;
                    }

                    @Override
                    public Integer getCdol1RelatedDataLength() {
                        return emvCardData.cdol1RelatedDataLength;
                    }

                    @Override
                    public String getGpoResponse() {
                        return emvCardData.gpoResponse;
                    }

                    @Override
                    public String getIssuerApplicationData() {
                        return emvCardData.issuerApplicationData;
                    }

                    @Override
                    public String getPaymentFci() {
                        return emvCardData.paymentFci;
                    }

                    @Override
                    public List<ApduRecord> getRecords() {
                        return CardProfileMapper.mapRecords(emvCardData.records);
                    }

                    @Override
                    public boolean isTransitSupported() {
                        return emvCardData.isTransitSupported;
                    }
                };
            }

            @Override
            public ApplicationDataSource getAlternateKeys() {
                // Same adapter shape as getCardKeys, reading the primary entry instead of the
                // secondary.
                final EmvCardData emvCardData = digitizedCard.getAmexPrimaryContactlessPaymentData();
                if (emvCardData == null) {
                    return null;
                }

                return new ApplicationDataSource() {
                    @Override
                    public BinaryResponse getCardProfile() {
                        return new BinaryResponse(RandomBytes.toBytes(emvCardData.iccPrivateKeyCrtComponents));
                    }

                    @Override
                    public boolean isDataAvailable() {
                        return emvCardData.isUsAipMaskingSupported;
                    }

                    @Override
                    public String getProcessingStatus() {
                        return emvCardData.issuerApplicationDataMag;
                    }

                    @Override
                    public Integer getSfi() {
                        return emvCardData.cdol1RelatedDataLengthMag;
                    }

                    @Override
                    public String getPinTryCounter() {
                        return emvCardData.gpoResponseMag;
                    }

                    @Override
                    public List<ApduRecord> getRecordList() {
                        return CardProfileMapper.mapRecords(emvCardData.recordsMag);
                    }

                    @Override
                    public String getAid() {
                        return emvCardData.aid;
                    }

                    @Override
                    public Integer getCdol1RelatedDataLength() {
                        return emvCardData.cdol1RelatedDataLength;
                    }

                    @Override
                    public String getGpoResponse() {
                        return emvCardData.gpoResponse;
                    }

                    @Override
                    public String getIssuerApplicationData() {
                        return emvCardData.issuerApplicationData;
                    }

                    @Override
                    public String getPaymentFci() {
                        return emvCardData.paymentFci;
                    }

                    @Override
                    public List<ApduRecord> getRecords() {
                        return CardProfileMapper.mapRecords(emvCardData.records);
                    }

                    @Override
                    public boolean isTransitSupported() {
                        return emvCardData.isTransitSupported;
                    }
                };
            }

            @Override
            public byte[] getPan() {
                return RandomBytes.toBytes(digitizedCard.getPan());
            }

            @Override
            public ProfileVersion getProfileVersion() {
                // "1.0" in any case gives V1. Null, "2.0" or "1.00" all give V2, because
                // equalsIgnoreCase(null) is false and no other value is tested.
                if ("1.0".equalsIgnoreCase(digitizedCard.getVersion())) {
                    return ProfileVersion.V1;
                } else {
                    return ProfileVersion.V2;
                }
            }

            @Override
            public List<ApduRecord> getApplications() {
                // Gives an empty list only when there is no Visa data. When Visa data exists but
                // its records array is null or empty, mapRecords returns null instead.
                VisaCardData visaData = digitizedCard.getVisaCardData();
                if (visaData == null) {
                    return new ArrayList<>();
                }

                return CardProfileMapper.mapRecords(visaData.records);
            }

            @Override
            public boolean isTransactionIdRequired() {
                return digitizedCard.isTransactionIdRequired();
            }

            // This uses the secondary (alternate) Visa contactless data, as the card stores it
            // from getLimits. It is null when there is no Visa data or when that entry is null.
            @Override
            public CardApduData getLimits() {
                VisaCardData visaCardData = digitizedCard.getVisaCardData();
                if (visaCardData == null) {
                    return null;
                }

                return CardProfileMapper.mapApplicationInfo(visaCardData.secondaryApplicationData);
            }

            // This uses the primary Visa contactless data, as the card stores it from getCounters.
            // It is null when there is no Visa data or when that entry is null.
            @Override
            public CardApduData getCounters() {
                VisaCardData visaCardData = digitizedCard.getVisaCardData();
                if (visaCardData == null) {
                    return null;
                }

                return CardProfileMapper.mapApplicationInfo(visaCardData.applicationData);
            }

            @Override
            public CardCvmModel getCvmModel() {
                VisaCardData visaCardData = digitizedCard.getVisaCardData();
                if (visaCardData == null) {
                    return null;
                }

                // The CVM model stored with the Visa data is returned as is, with no mapping or
                // default.
                return visaCardData.cvmModel;
            }

            @Override
            public CardProductConfig getTransactionLog() {
                // Always returns a config object, even without wallet data. Each of its getters
                // re-reads getWalletRelatedData, so the defaults apply only while that data is
                // absent.
                return new CardProductConfig() {
                    @Override
                    public CardholderValidator[] getCardholderValidators() {
                        CardConfigResponse response = digitizedCard.getWalletRelatedData();
                        // With no wallet data the validator array is null, and the two timeouts
                        // below fall back to 0.
                        if (response == null) {
                            return null;
                        }

                        return response.cardholderValidators;
                    }

                    @Override
                    public int getCvmResetTimeout() {
                        CardConfigResponse response = digitizedCard.getWalletRelatedData();
                        if (response == null) {
                            return 0;
                        }

                        return response.cvmResetTimeout;
                    }

                    @Override
                    public int getDualTapResetTimeout() {
                        CardConfigResponse response = digitizedCard.getWalletRelatedData();
                        if (response == null) {
                            return 0;
                        }

                        return response.dualTapResetTimeout;
                    }

                    @Override
                    public MeaCardAccountType getAccountType() {
                        // The null check must come before the switch, since switching on a null
                        // String throws NullPointerException. Matching is case-sensitive, so
                        // "credit" or "Savings" both fall to UNKNOWN.
                        if (digitizedCard.getAccountType() == null) {
                            return MeaCardAccountType.UNKNOWN;
                        }

                        String accountType = digitizedCard.getAccountType();
                        switch (accountType) {
                            case "CREDIT":
                                return MeaCardAccountType.CREDIT;

                            case "DEBIT":
                                return MeaCardAccountType.DEBIT;

                            case "UNKNOWN":
                            default:
                                return MeaCardAccountType.UNKNOWN;
                        }
                    }

                    @Override
                    public CardProductType getProductType() {
                        // Same pattern as the account type, with COMMERCIAL and PREPAID added. Any
                        // unlisted or lower-case text gives UNKNOWN.
                        if (digitizedCard.getProductType() == null) {
                            return CardProductType.UNKNOWN;
                        }

                        String productType = digitizedCard.getProductType();
                        switch (productType) {
                            case "CREDIT":
                                return CardProductType.CREDIT;

                            case "DEBIT":
                                return CardProductType.DEBIT;

                            case "COMMERCIAL":
                                return CardProductType.COMMERCIAL;

                            case "PREPAID":
                                return CardProductType.PREPAID;

                            case "UNKNOWN":
                            default:
                                return CardProductType.UNKNOWN;
                        }
                    }
                };
            }

            @Override
            public ByteArray getCardId() {
                return digitizedCard.getAmexPpseFci();
            }

            @Override
            public CardDataSource2 getCardState() {
                // Without DSRP data there is no card-state view at all. With it, the adapter reads
                // the captured PaymentCardData on each call.
                if (digitizedCard.getDsrpData() == null) {
                    return null;
                }

                final PaymentCardData paymentCardData = digitizedCard.getDsrpData();
                return new CardDataSource2() {
                    @Override
                    public CardUcafVersion getUcafVersion() {
                        // A missing version and an unrecognised one both fall back to V0; only the
                        // exact text "V0_PLUS" selects V0_PLUS.
                        String ucafVersion = paymentCardData.ucafVersion;
                        if (ucafVersion == null) {
                            return CardUcafVersion.V0;
                        }

                        switch (ucafVersion) {
                            case "V0":
                                return CardUcafVersion.V0;

                            case "V0_PLUS":
                                return CardUcafVersion.V0_PLUS;

                            default:
                                return CardUcafVersion.V0;
                        }
                    }

                    @Override
                    public byte[] getAip() {
                        // Some fields are converted without a prior null check, which leaves null
                        // handling to RandomBytes.toBytes. Those checked first, such as the next
                        // two, return null directly.
                        return RandomBytes.toBytes(paymentCardData.aip);
                    }

                    @Override
                    public byte[] getCdol1RelatedData() {
                        String paymentAccountReference = paymentCardData.paymentAccountReference;
                        if (paymentAccountReference == null) {
                            return null;
                        }

                        return RandomBytes.toBytes(paymentAccountReference);
                    }

                    @Override
                    public byte[] getCvrMaskAnd() {
                        String cvrMaskAnd = paymentCardData.cvrMaskAnd;
                        if (cvrMaskAnd == null) {
                            return null;
                        }

                        return RandomBytes.toBytes(cvrMaskAnd);
                    }

                    @Override
                    public byte[] getIssuerApplicationData() {
                        return RandomBytes.toBytes(paymentCardData.issuerApplicationData);
                    }

                    @Override
                    public byte[] getPanSequenceNumber() {
                        return RandomBytes.toBytes(paymentCardData.panSequenceNumber);
                    }

                    @Override
                    public byte[] getDeclineConditions() {
                        return RandomBytes.toBytes(paymentCardData.expiryDate);
                    }

                    @Override
                    public byte[] getTrack2EquivalentData() {
                        return RandomBytes.toBytes(paymentCardData.track2EquivalentData);
                    }

                    @Override
                    public CardCvmModel getCvmModel() {
                        // A missing model defaults to CDCVM_ALWAYS, but text matching no case
                        // gives UNKNOWN, so absent and unrecognised values are not treated alike.
                        // For instance, lower-case "card_like" gives UNKNOWN.
                        String cvmModel = paymentCardData.cvmModel;
                        if (cvmModel == null) {
                            return CardCvmModel.CDCVM_ALWAYS;
                        }

                        switch (cvmModel) {
                            case "CARD_LIKE":
                                return CardCvmModel.CARD_LIKE;

                            case "CDCVM_ALWAYS":
                                return CardCvmModel.CDCVM_ALWAYS;

                            case "FLEXIBLE_CDCVM":
                                return CardCvmModel.FLEXIBLE_CDCVM;

                            default:
                                return CardCvmModel.UNKNOWN;
                        }
                    }

                    @Override
                    public CardUmdConfig getUmdGeneration() {
                        // Two spellings map to each validated mode. "VALIDATED_ON_CDCVM" or
                        // "GENERATE_VALID_UMD_ON_CDCVM" give VALIDATED_ON_CDCVM.
                        // "ALWAYS_VALIDATED" or "ALWAYS_GENERATE_VALID_UMD" give ALWAYS_VALIDATED,
                        // which is also the default for null. Anything else gives UNKNOWN.
                        String umdGeneration = paymentCardData.umdGeneration;
                        if (umdGeneration == null) {
                            return CardUmdConfig.ALWAYS_VALIDATED;
                        }

                        switch (umdGeneration) {
                            case "VALIDATED_ON_CDCVM":
                            case "GENERATE_VALID_UMD_ON_CDCVM":
                                return CardUmdConfig.VALIDATED_ON_CDCVM;

                            case "ALWAYS_GENERATE_RANDOM_UMD":
                                return CardUmdConfig.ALWAYS_GENERATE_RANDOM_UMD;

                            case "ALWAYS_VALIDATED":
                            case "ALWAYS_GENERATE_VALID_UMD":
                                return CardUmdConfig.ALWAYS_VALIDATED;

                            default:
                                return CardUmdConfig.UNKNOWN;
                        }
                    }

                    @Override
                    public byte[] getDeclineConditionsOnPpms() {
                        String ciacDecline = paymentCardData.ciacDecline;
                        if (ciacDecline == null) {
                            return null;
                        }

                        return RandomBytes.toBytes(ciacDecline);
                    }
                };
            }

            @Override
            public byte[] getCardSeed() {
                return RandomBytes.toBytes(digitizedCard.getDigitizedCardId());
            }

            @Override
            public byte[] getCardCountryCode() {
                return RandomBytes.toBytes(digitizedCard.getCardCountryCode());
            }

            @Override
            public CardProfile getCardConfig() {
                // Without contactless payment data there is no card configuration. Every getter of
                // the returned profile reads the captured payload when called.
                CardDataPayload payload = digitizedCard.getContactlessPaymentData();
                if (payload == null) {
                    return null;
                }

                return new CardProfile() {
                    @Override
                    public byte[] getDeclineConditionsOnPpms() {
                        return RandomBytes.toBytes(payload.ciacDeclineOnPpms);
                    }

                    @Override
                    public byte[] getDeclineConditions() {
                        String trackData = payload.ciacDecline;
                        if (trackData == null) {
                            return null;
                        }

                        return RandomBytes.toBytes(trackData);
                    }

                    @Override
                    public boolean isUsAipMaskingSupported() {
                        return payload.isUsAipMaskingSupported;
                    }

                    @Override
                    public CardUmdConfig getUmdConfig() {
                        String umdGeneration = payload.umdGeneration;
                        if (umdGeneration == null) {
                            return CardUmdConfig.ALWAYS_VALIDATED;
                        }

                        // Gives the same outcomes as the UMD switch in the DSRP adapter above,
                        // written as separate cases. A spelling added to one switch is not picked
                        // up by the other.
                        switch (umdGeneration) {
                            case "VALIDATED_ON_CDCVM":
                                return CardUmdConfig.VALIDATED_ON_CDCVM;

                            case "GENERATE_VALID_UMD_ON_CDCVM":
                                return CardUmdConfig.VALIDATED_ON_CDCVM;

                            case "ALWAYS_GENERATE_RANDOM_UMD":
                                return CardUmdConfig.ALWAYS_GENERATE_RANDOM_UMD;

                            case "ALWAYS_VALIDATED":
                                return CardUmdConfig.ALWAYS_VALIDATED;

                            case "ALWAYS_GENERATE_VALID_UMD":
                                return CardUmdConfig.ALWAYS_VALIDATED;

                            default:
                                return CardUmdConfig.UNKNOWN;
                        }
                    }

                    @Override
                    public CardCvmModel getCvmModel() {
                        String cvmModel = payload.cvmModel;
                        if (cvmModel == null) {
                            return CardCvmModel.CDCVM_ALWAYS;
                        }

                        // Mirrors the DSRP CVM switch: null gives CDCVM_ALWAYS and unmatched text
                        // gives UNKNOWN.
                        switch (cvmModel) {
                            case "CARD_LIKE":
                                return CardCvmModel.CARD_LIKE;

                            case "CDCVM_ALWAYS":
                                return CardCvmModel.CDCVM_ALWAYS;

                            case "FLEXIBLE_CDCVM":
                                return CardCvmModel.FLEXIBLE_CDCVM;

                            default:
                                return CardCvmModel.UNKNOWN;
                        }
                    }

                    @Override
                    public byte[] getPrimaryPaymentData() {
                        // Null key components give null rather than an empty array.
                        String cvmData = payload.iccPrivateKeyCrtComponents;
                        if (cvmData == null) {
                            return null;
                        }

                        return RandomBytes.toBytes(cvmData);
                    }

                    @Override
                    public byte[] getPinIvCvc3Track2() {
                        return RandomBytes.toBytes(payload.pinIvCvc3Track2);
                    }

                    @Override
                    public int getCdol1RelatedDataLength() {
                        return payload.cdol1RelatedDataLength;
                    }

                    @Override
                    public byte[] getCvrMaskAnd() {
                        String cvrMaskAnd = payload.cvrMaskAnd;
                        if (cvrMaskAnd == null) {
                            return null;
                        }

                        return RandomBytes.toBytes(cvrMaskAnd);
                    }

                    @Override
                    public byte[] getGpoResponse() {
                        return RandomBytes.toBytes(payload.gpoResponse);
                    }

                    @Override
                    public byte[] getIssuerApplicationData() {
                        return RandomBytes.toBytes(payload.issuerApplicationData);
                    }

                    @Override
                    public byte[] getAid() {
                        return RandomBytes.toBytes(payload.aid);
                    }

                    @Override
                    public byte[] getPaymentFci() {
                        return RandomBytes.toBytes(payload.paymentFci);
                    }

                    @Override
                    public byte[] getPpseFci() {
                        return RandomBytes.toBytes(payload.ppseFci);
                    }

                    @Override
                    public List<ApduRecord> getRecords() {
                        // Null when the payload's records array is null or empty, through
                        // mapRecords.
                        return CardProfileMapper.mapRecords(payload.records);
                    }

                    @Override
                    public TrackConstructionData getTrack1ConstructionData() {
                        // Null when the payload has no track 1 construction data. Otherwise each
                        // getter converts the matching CryptogramData field on every call.
                        final CryptogramData track1 = payload.track1ConstructionData;
                        if (track1 == null) {
                            return null;
                        }

                        return new TrackConstructionData() {
                            @Override
                            public byte[] getNAtc() {
                                return RandomBytes.toBytes(track1.nAtc);
                            }

                            @Override
                            public byte[] getPUnAtc() {
                                return RandomBytes.toBytes(track1.pUnAtc);
                            }

                            @Override
                            public byte[] getPCvc3() {
                                return RandomBytes.toBytes(track1.pCvc3);
                            }

                            @Override
                            public byte[] getTrackData() {
                                return RandomBytes.toBytes(track1.trackData);
                            }
                        };
                    }

                    @Override
                    public TrackConstructionData getTrack2ConstructionData() {
                        // Same as track 1, over the track 2 construction data.
                        final CryptogramData track2 = payload.track2ConstructionData;
                        if (track2 == null) {
                            return null;
                        }

                        return new TrackConstructionData() {
                            @Override
                            public byte[] getNAtc() {
                                return RandomBytes.toBytes(track2.nAtc);
                            }

                            @Override
                            public byte[] getPUnAtc() {
                                return RandomBytes.toBytes(track2.pUnAtc);
                            }

                            @Override
                            public byte[] getPCvc3() {
                                return RandomBytes.toBytes(track2.pCvc3);
                            }

                            @Override
                            public byte[] getTrackData() {
                                return RandomBytes.toBytes(track2.trackData);
                            }
                        };
                    }

                    @Override
                    public AlternateCardData getAlternateContactlessPaymentData() {
                        // Null when no alternate data is present. Within the adapter only the PAN
                        // is null-checked before conversion; the other fields go straight to
                        // RandomBytes.toBytes.
                        final AlternateContactlessData alternateData = payload.alternateContactlessPaymentData;
                        if (alternateData == null) {
                            return null;
                        }

                        return new AlternateCardData() {
                            @Override
                            public byte[] getPan() {
                                String pan = alternateData.pan;
                                if (pan == null) {
                                    return null;
                                }

                                return RandomBytes.toBytes(pan);
                            }

                            @Override
                            public byte[] getAid() {
                                return RandomBytes.toBytes(alternateData.aid);
                            }

                            @Override
                            public byte[] getCvrMaskAnd() {
                                return RandomBytes.toBytes(alternateData.cvrMaskAnd);
                            }

                            @Override
                            public byte[] getGpoResponse() {
                                return RandomBytes.toBytes(alternateData.gpoResponse);
                            }

                            @Override
                            public byte[] getPaymentFci() {
                                return RandomBytes.toBytes(alternateData.paymentFci);
                            }

                            @Override
                            public byte[] getCiacDecline() {
                                return RandomBytes.toBytes(alternateData.ciacDecline);
                            }
                        };
                    }

                    @Override
                    public boolean isTransitSupported() {
                        return payload.isTransitSupported;
                    }
                };
            }
        };
    }
}

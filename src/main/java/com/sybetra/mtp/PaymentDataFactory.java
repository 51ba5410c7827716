/*
 * Builds the card data views that a payment session reads from a mapped card profile.
 * createCardData uses CardDataMapper with the access token to derive the token PAN and an advice
 * key once. It then returns a CardDataAccess whose getters read the profile's payWave data on each
 * call. getCounters and getLimits build CardApduData for the primary and alternate applications
 * through createPaymentData, which gives null unless the AID, FCI and at least one GPO response
 * are present.
 */
package com.sybetra.mtp;

import java.util.List;

class PaymentDataFactory
{
    /**
     * Public entry point; it only delegates to buildPaymentData.
     */
    public static CardApduData createPaymentData(ByteArray aid,
                                                 String tokenPan,
                                                 ByteArray gpoResponse,
                                                 ByteArray gpoResponseOda,
                                                 ByteArray paymentFci,
                                                 BinaryResponse adviceKey)
    {
        return buildPaymentData(aid, tokenPan, gpoResponse, gpoResponseOda, paymentFci, adviceKey);
    }

    private static CardApduData buildPaymentData(final ByteArray aid,
                                                 final String tokenPan,
                                                 final ByteArray gpoResponse,
                                                 final ByteArray gpoResponseOda,
                                                 final ByteArray paymentFci,
                                                 final BinaryResponse adviceKey)
    {
        // The AID and FCI are required, but either GPO response may be missing. With the AID and
        // FCI set, gpoResponse null and gpoResponseOda set, an object is built whose
        // getGpoResponse returns null. With both GPO responses null, the result is null.
        if (aid == null || paymentFci == null || (gpoResponse == null && gpoResponseOda == null))
        {
            return null;
        }

        // The anonymous class captures the argument references, so each getter reads them at call
        // time rather than copying them here.
        return new CardApduData()
        {
            @Override
            public byte[] getAid()
            {
                return aid.getBytes();
            }

            @Override
            public String getTokenPan()
            {
                return tokenPan;
            }

            @Override
            public byte[] getGpoResponse()
            {
                // A missing GPO response gives null instead of throwing.
                return gpoResponse != null ? gpoResponse.getBytes() : null;
            }

            @Override
            public byte[] getGpoResponseOda()
            {
                return gpoResponseOda != null ? gpoResponseOda.getBytes() : null;
            }

            @Override
            public byte[] getPaymentFci()
            {
                return paymentFci.getBytes();
            }

            @Override
            public BinaryResponse getKey()
            {
                // Null for the alternate application, which passes no advice key.
                return adviceKey;
            }
        };
    }

    /**
     * mappedData and its payWaveCardProfile must be non-null, since both are dereferenced before
     * the returned object exists.
     */
    public static CardDataAccess createCardData(final CardProfiles mappedData,
                                                final ByteArray accessToken,
                                                final CryptoOperations cryptoOperations)
    {
        // Worked out once here and captured, so every getCounters call reuses the same key and
        // token PAN rather than repeating the crypto operations.
        BinaryResponse adviceKey = CardDataMapper.encryptToCryptogram(mappedData.payWaveCardProfile.protectedIccPrivateKeyCrtComponents,
                                                                                 accessToken,
                                                                                 cryptoOperations);
        String tokenPan = CardDataMapper.decryptToString(mappedData.payWaveCardProfile.tokenPan,
                                                                accessToken,
                                                                cryptoOperations);

        return new CardDataAccess()
        {
            @Override
            public CardProfile getCardConfig()
            {
                return null;
            }

            @Override
            public ApplicationDataSource getCardKeys()
            {
                return null;
            }

            @Override
            public byte[] getCardSeed()
            {
                return new byte[0];
            }

            @Override
            public CardDataSource2 getCardState()
            {
                return null;
            }

            @Override
            public byte[] getCardCountryCode()
            {
                return new byte[0];
            }

            @Override
            public byte[] getPan()
            {
                return new byte[0];
            }

            @Override
            public ApplicationDataSource getAlternateKeys()
            {
                return null;
            }

            @Override
            public boolean isTransactionIdRequired()
            {
                return false;
            }

            @Override
            public CardCvmModel getCvmModel()
            {
                // Defaults to CDCVM_ALWAYS when the profile has no common data or that data names
                // no CVM model.
                CardCvmModel result = CardCvmModel.CDCVM_ALWAYS;
                CvmModelHolder commonData = mappedData.payWaveCardProfile.commonData;
                if (commonData != null && commonData.cdCvmModel != null)
                {
                    result = commonData.cdCvmModel;
                }

                return result;
            }

            @Override
            public ByteArray getCardId()
            {
                // The card id is the profile's PPSE FCI data, returned as the same ByteArray
                // reference.
                return mappedData.payWaveCardProfile.ppseFciData;
            }

            @Override
            public ProfileVersion getProfileVersion()
            {
                return mappedData.getProfileVersion();
            }

            @Override
            public PaymentNetwork getPaymentNetwork()
            {
                return mappedData.paymentNetwork;
            }

            @Override
            public List<ApduRecord> getApplications()
            {
                // Records go through CardDataMapper on every call; nothing is cached in this
                // object.
                return CardDataMapper.toRecordList(mappedData.payWaveCardProfile.records);
            }

            @Override
            public CardApduData getLimits()
            {
                CardAppData cardAppData = mappedData.payWaveCardProfile.alternateContactlessPaymentData;
                // A profile without alternate contactless data has no second application, so null
                // is returned.
                if (cardAppData == null)
                {
                    return null;
                }

                // The alternate application gets no token PAN and no advice key. It can still be
                // null if its AID, its FCI or both of its GPO responses are absent.
                return createPaymentData(cardAppData.aid,
                                                   null,
                                                   cardAppData.gpoResponse,
                                                   cardAppData.gpoResponseOda,
                                                   cardAppData.paymentFci,
                                                   null);
            }

            @Override
            public CardApduData getCounters()
            {
                ApplicationRecord cardAppData = mappedData.payWaveCardProfile;
                // The primary payWave application is the only one given the token PAN and advice
                // key worked out at creation.
                return createPaymentData(cardAppData.aid,
                                                   tokenPan,
                                                   cardAppData.gpoResponse,
                                                   cardAppData.gpoResponseOda,
                                                   cardAppData.paymentFci,
                                                   adviceKey);
            }

            @Override
            public CardProductConfig getTransactionLog()
            {
                // A new config object is built on each call; only the cardholder validators read
                // mapped data, and the rest return fixed zero or null values.
                return new CardProductConfig()
                {
                    @Override
                    public CardProductType getProductType()
                    {
                        return null;
                    }

                    @Override
                    public int getCvmResetTimeout()
                    {
                        return 0;
                    }

                    @Override
                    public int getDualTapResetTimeout()
                    {
                        return 0;
                    }

                    @Override
                    public MeaCardAccountType getAccountType()
                    {
                        return null;
                    }

                    @Override
                    public CardholderValidator[] getCardholderValidators()
                    {
                        CardholderValidatorInfo walletRelatedData = mappedData.walletRelatedData;
                        if (walletRelatedData == null)
                        {
                            // Without wallet data, the card falls back to a single locally
                            // verified CDCVM validator.
                            return new CardholderValidator[]{CardholderValidator.LOCALLY_VERIFIED_CDCVM};
                        }
                        // The validator string is parsed by CardDataMapper with
                        // LOCALLY_VERIFIED_CDCVM passed as its first argument, the same value used
                        // when wallet data is absent.
                        return CardDataMapper.parseCardholderValidators(CardholderValidator.LOCALLY_VERIFIED_CDCVM,
                                                                                  walletRelatedData.cardholderValidator);
                    }
                };
            }
        };
    }
}

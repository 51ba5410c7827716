/*
 * Presents a CardDataAccess profile, plus an AccountProfile for V1 profiles, through the mchip
 * engine's MChipEngineProfile interface. Each getter builds its view on the first call and stores
 * it in a field, so later calls return the same object. For V1 profiles, account and product
 * types, transit support and UCAF version come from the issuer profile, together with
 * ALWAYS_GENERATE_VALID_UMD and CDCVM_ALWAYS. Other versions read only the card profile.
 * getQrcProfileData always returns null.
 */
package com.sybetra.mtp;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.AccountType;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.CvmModel;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.ProductType;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.UmdGeneration;
import com.sylatix.mchipengine.walletinterface.walletprofile.CommonData;
import com.sylatix.mchipengine.walletinterface.walletprofile.ContactlessPaymentData;
import com.sylatix.mchipengine.walletinterface.walletprofile.DsrpData;
import com.sylatix.mchipengine.walletinterface.walletprofile.MChipEngineProfile;
import com.sylatix.mchipengine.walletinterface.walletprofile.QrcData;

class MChipProfileAdapter implements MChipEngineProfile {
    private static final String TAG = "r5";

    private final CardDataAccess cardProfile;
    private       AccountProfile   issuerProfile;
    /**
     * Passed unchanged to both ContactlessDataConverter calls.
     */
    private       boolean        profileFlag;

    private CommonData            commonData;
    private ContactlessPaymentData contactlessData;
    private DsrpData              dsrpData;

    public MChipProfileAdapter(CardDataAccess cardProfile, AccountProfile issuerProfile, boolean profileFlag) {
        this.cardProfile = cardProfile;
        this.issuerProfile = issuerProfile;
        this.profileFlag = profileFlag;
    }

    /**
     * Only the anonymous wrapper is stored. Its methods query cardProfile on every call, so later
     * changes to the card profile show through the returned wrapper.
     */
    @Override
    public CommonData getCommonData() {
        if (commonData != null) {
            return commonData;
        }

        commonData = new CommonData() {
            @Override
            public boolean isTransactionIdRequired() {
                // V1 profiles always require a transaction id, whatever the card profile says.
                if (cardProfile.getProfileVersion() == ProfileVersion.V1) {
                    return true;
                }

                return cardProfile.isTransactionIdRequired();
            }

            @Override
            public byte[] getPan() {
                return cardProfile.getPan();
            }

            @Override
            public byte[] getCardCountryCode() {
                return cardProfile.getCardCountryCode();
            }

            // For non-V1 profiles, CREDIT and DEBIT map to the engine's enum and every other value
            // falls through to UNKNOWN. A null account type from getTransactionLog would throw
            // NullPointerException at the switch.
            @Override
            public AccountType getAccountType() {
                if (cardProfile.getProfileVersion() == ProfileVersion.V1) {
                    return issuerProfile.getAccountType();
                }

                switch (cardProfile.getTransactionLog().getAccountType()) {
                    case CREDIT:
                        return AccountType.CREDIT;
                    case DEBIT:
                        return AccountType.DEBIT;
                }

                return AccountType.UNKNOWN;
            }

            // Works like getAccountType: V1 profiles use the issuer profile, and the four known
            // product types map one to one. Any other value becomes UNKNOWN, and a null value
            // throws at the switch.
            @Override
            public ProductType getProductType() {
                if (cardProfile.getProfileVersion() == ProfileVersion.V1) {
                    return issuerProfile.getProductType();
                }

                switch (cardProfile.getTransactionLog().getProductType()) {
                    case COMMERCIAL:
                        return ProductType.COMMERCIAL;
                    case CREDIT:
                        return ProductType.CREDIT;
                    case DEBIT:
                        return ProductType.DEBIT;
                    case PREPAID:
                        return ProductType.PREPAID;
                }

                return ProductType.UNKNOWN;
            }

        };

        return commonData;
    }

    /**
     * V1 profiles call createContactlessPaymentData with fixed UMD and CVM settings and the
     * issuer's transit flag. Other versions pass only the card config and profileFlag to
     * toContactlessPaymentData.
     */
    @Override
    public ContactlessPaymentData getContactlessProfileData() {
        if (contactlessData != null) {
            return contactlessData;
        }

        if (cardProfile.getProfileVersion() == ProfileVersion.V1) {
            contactlessData = ContactlessDataConverter.createContactlessPaymentData(
                    cardProfile.getCardConfig(), UmdGeneration.ALWAYS_GENERATE_VALID_UMD,
                    CvmModel.CDCVM_ALWAYS,
                    issuerProfile.isTransitSupported(), profileFlag
            );
        } else {
            contactlessData = ContactlessDataConverter.toContactlessPaymentData(
                    cardProfile.getCardConfig(), profileFlag
            );
        }

        return contactlessData;
    }

    /**
     * V1 profiles call createDsrpData with fixed UMD and CVM settings and the issuer's UCAF
     * version. Other versions pass only the card state to toDsrpData.
     */
    @Override
    public DsrpData getDsrpProfileData() {
        if (dsrpData != null) {
            return dsrpData;
        }

        if (cardProfile.getProfileVersion() == ProfileVersion.V1) {
            dsrpData = DsrpDataMapper.createDsrpData(
                    cardProfile.getCardState(), UmdGeneration.ALWAYS_GENERATE_VALID_UMD,
                    CvmModel.CDCVM_ALWAYS,
                    issuerProfile.getUcafVersion()
            );
        } else {
            dsrpData = DsrpDataMapper.toDsrpData(cardProfile.getCardState());
        }

        return dsrpData;
    }

    @Override
    public QrcData getQrcProfileData() {
        return null;
    }

    /**
     * Static accessors give package code the wrapped card profile and issuer profile.
     */
    public static CardDataAccess getCardProfile(MChipProfileAdapter profile) {
        return profile.cardProfile;
    }

    public static AccountProfile getIssuerProfile(MChipProfileAdapter profile) {
        return profile.issuerProfile;
    }

}

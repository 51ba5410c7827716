package com.sylatix.mchipengine.walletinterface.walletprofile;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.AccountType;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.ProductType;

/**
 * Data shared by the parts of an MChip card profile.
 */
public interface CommonData {

    boolean isTransactionIdRequired();

    byte[] getPan();

    byte[] getCardCountryCode();

    AccountType getAccountType();

    ProductType getProductType();
}

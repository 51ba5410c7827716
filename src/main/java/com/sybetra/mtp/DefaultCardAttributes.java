/*
 * A fixed account profile with no state, so every instance gives the same answers: UCAF version
 * V0, account type UNKNOWN, product type COMMERCIAL and no transit support.
 */
package com.sybetra.mtp;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.AccountType;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.ProductType;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.UcafVersion;

class DefaultCardAttributes implements AccountProfile {

    public DefaultCardAttributes() {}

    @Override
    public UcafVersion getUcafVersion() {
        return UcafVersion.V0;
    }

    @Override
    public AccountType getAccountType() {
        return AccountType.UNKNOWN;
    }

    @Override
    public ProductType getProductType() {
        return ProductType.COMMERCIAL;
    }

    @Override
    public boolean isTransitSupported() {
        return false;
    }
}

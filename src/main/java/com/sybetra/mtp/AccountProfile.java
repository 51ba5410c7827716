/*
 * Read-only description of an account that implementations supply: whether transit is supported,
 * and its account type, product type and UCAF version.
 */
package com.sybetra.mtp;

import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.AccountType;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.ProductType;
import com.sylatix.mchipengine.walletinterface.walletcommonenumeration.UcafVersion;

/***
 * Internal API, not to be used directly.
 */
interface AccountProfile {

    boolean isTransitSupported();

    AccountType getAccountType();

    ProductType getProductType();

    UcafVersion getUcafVersion();

}

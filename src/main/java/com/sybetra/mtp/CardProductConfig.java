/*
 * Read-only view of a card product's reset timeouts, account and product types, and cardholder
 * validators.
 */
package com.sybetra.mtp;

interface CardProductConfig {

    int getDualTapResetTimeout();

    int getCvmResetTimeout();

    MeaCardAccountType getAccountType();

    CardProductType getProductType();

    CardholderValidator[] getCardholderValidators();
}

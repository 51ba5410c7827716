package com.sylatix.mchipengine.walletinterface.walletcommonenumeration;

/**
 * Where a transaction takes place, seen from the card's country: at home or abroad.
 */
public enum ConditionsOfUse {
    DOMESTIC, INTERNATIONAL
}

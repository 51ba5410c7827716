package com.sybetra.mtp;

/**
 * When a card's user-verification cryptogram (UMD) is valid.
 */
public enum CardUmdConfig {
    ALWAYS_VALIDATED, VALIDATED_ON_CDCVM, ALWAYS_GENERATE_RANDOM_UMD, UNKNOWN;
}

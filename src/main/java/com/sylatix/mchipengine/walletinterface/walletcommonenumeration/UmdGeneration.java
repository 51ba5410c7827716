package com.sylatix.mchipengine.walletinterface.walletcommonenumeration;

/**
 * When the engine makes a valid user-verification cryptogram (UMD).
 */
public enum UmdGeneration {
    ALWAYS_GENERATE_RANDOM_UMD, ALWAYS_GENERATE_VALID_UMD, GENERATE_VALID_UMD_ON_CDCVM
}

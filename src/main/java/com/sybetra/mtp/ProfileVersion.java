package com.sybetra.mtp;

/**
 * Version of a card profile's format.
 */
public enum ProfileVersion {
    V1, V2;
}

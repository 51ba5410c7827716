package com.sybetra.mtp;

/**
 * How a terminal verifies the cardholder.
 */
public enum CvmMethod {
    NO_CVM, SIGNATURE, ONLINE_PIN, CDCVM;
}

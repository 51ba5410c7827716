package com.sybetra.mtp;

/**
 * Category of an error that the wallet service provider reports.
 */
public enum WspErrorCategory {
    REGISTRATION, VALIDATION, CARD_DATA, CRYPTOGRAPHY, DIGITIZATION, WORKFLOW, INTERNAL, AUTHENTICATION;
}

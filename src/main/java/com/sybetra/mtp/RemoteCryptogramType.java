package com.sybetra.mtp;

/**
 * Form of the cryptogram that a remote (in-app) payment asks for.
 */
public enum RemoteCryptogramType {
    UCAF, DE55
}

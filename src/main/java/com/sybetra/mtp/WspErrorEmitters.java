package com.sybetra.mtp;

/**
 * Which party raised an error that the wallet service provider reports.
 */
public enum WspErrorEmitters {
    WSP, TSP, ISSUER;
}

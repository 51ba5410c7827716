/*
 * Describes a terminal by its technology and merchant-and-location bytes.
 */
package com.sybetra.mtp;

interface TerminalInfo {

    MeaTerminalTechnology getTerminalTechnology();

    byte[] getMerchantAndLocation();
}

package com.sylatix.mchipengine.walletinterface.walletprofile;

/**
 * The QR-code payment part of an MChip card profile.
 */
public interface QrcData {
}

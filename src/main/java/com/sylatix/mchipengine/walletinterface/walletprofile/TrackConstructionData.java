package com.sylatix.mchipengine.walletinterface.walletprofile;

/**
 * How the engine builds a magstripe track.
 */
public interface TrackConstructionData {

    byte[] getNAtc();

    byte[] getPUnAtc();

    byte[] getPCvc3();

    byte[] getTrackData();
}

package com.sybetra.mtp;

/**
 * A card profile's track construction data (magstripe mode): the positions of the numeric ATC,
 * unpredictable number and CVC3 in the track data.
 */
interface TrackConstructionData {

    byte[] getNAtc();

    byte[] getPUnAtc();

    byte[] getPCvc3();

    byte[] getTrackData();
}

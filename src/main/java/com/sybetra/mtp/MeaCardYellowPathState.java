package com.sybetra.mtp;

/**
 * Progress of the additional authentication that a digitization may require.
 */
public enum MeaCardYellowPathState {
    REQUIRE_ADDITIONAL_AUTHENTICATION, AUTHENTICATION_INITIALIZED, AUTHENTICATION_COMPLETE
}

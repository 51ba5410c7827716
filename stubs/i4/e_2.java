package i4;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import s5.g_2;

/**
 * Stand-in for Google Play services' GoogleApiAvailability (play-services-base, not served) under
 * the short name the code uses. Play services are missing on this host and can't be installed
 * from here, so making them available fails with SERVICE_MISSING.
 */
public final class e_2 {
    /** ConnectionResult.SERVICE_MISSING */
    public static final int SERVICE_MISSING = 1;

    private static final e_2 INSTANCE = new e_2();

    private e_2() {
    }

    /** getInstance */
    public static e_2 m() {
        return INSTANCE;
    }

    /** makeGooglePlayServicesAvailable */
    public g_2<Void> n(Activity activity) {
        return g_2.forException(new ApiException(new Status(SERVICE_MISSING)));
    }
}

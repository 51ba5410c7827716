package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

/** Stand-in for Google Play services' AbstractSafeParcelable (not served): a Parcelable written as a safe parcel. */
public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}

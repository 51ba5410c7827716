package app.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for a Nearby Connections internal (play-services-nearby, not served): the metadata
 * that a payload record carries. It holds nothing; it is written and read back as an empty parcel.
 */
public final class PayloadMetadata implements Parcelable {
    public static final Parcelable.Creator<PayloadMetadata> CREATOR = new Parcelable.Creator<PayloadMetadata>() {
        @Override
        public PayloadMetadata createFromParcel(Parcel source) {
            return new PayloadMetadata();
        }

        @Override
        public PayloadMetadata[] newArray(int size) {
            return new PayloadMetadata[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

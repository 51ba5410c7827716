package app.device;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for a Nearby Connections internal (play-services-nearby, not served): a connection's
 * info record (an id and two numbers), written as the fields 1 to 3 that ConnectionInfoCreator reads.
 */
public final class CardsRepository extends AbstractSafeParcelable {
    public final String id;
    public final int first;
    public final int second;

    public CardsRepository(String id, int first, int second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, id, false);
        SafeParcelWriter.writeInt(parcel, 2, first);
        SafeParcelWriter.writeInt(parcel, 3, second);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

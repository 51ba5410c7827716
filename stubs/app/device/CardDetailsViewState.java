package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Stand-in for a Nearby Connections internal (play-services-nearby, not served): the creator of
 * {@link AccessToken}, reading back the fields 1 to 3 that its writeToParcel writes.
 */
public final class CardDetailsViewState implements Parcelable.Creator<AccessToken> {

    @Override
    public AccessToken createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String token = null;
        int version = 0;
        byte[] payload = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    token = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    payload = SafeParcelReader.createByteArray(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AccessToken(token, version, payload);
    }

    @Override
    public AccessToken[] newArray(int size) {
        return new AccessToken[size];
    }
}

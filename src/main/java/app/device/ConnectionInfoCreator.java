/*
 * Rebuilds a CardsRepository from a SafeParcelable-format Parcel: a string at field id 1 and ints
 * at ids 2 and 3, passed to the constructor in that order. Fields may arrive in any order, unknown
 * ids are skipped, and a field missing from the parcel keeps its default of null or 0.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionInfoCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new CardsRepository[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int secondValue = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int firstValue = 0;
        String id = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    firstValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    secondValue = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading did not stop exactly at the end offset recorded in the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CardsRepository(id, firstValue, secondValue);
    }
}

/*
 * Rebuilds a UuidFilter from the SafeParcelable form that its writeToParcel produces. It reads
 * field ids 1 and 4 to 11 into locals and passes them to the constructor in its parameter order.
 * Ids 2 and 3, and any other ids, fall to the default branch and are skipped.
 */
package app.device;

import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class UuidFilterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        // These are the defaults for fields missing from the parcel: ints are 0, and UUIDs and
        // arrays are null. A filter written with a null serviceData therefore comes back with a
        // null serviceData.
        int flags = 0;
        ParcelUuid serviceUuid = null;
        ParcelUuid serviceMask = null;
        ParcelUuid solicitUuid = null;
        byte[] serviceData = null;
        byte[] serviceDataMask = null;
        int manufacturerId = 0;
        byte[] manufacturerData = null;
        byte[] manufacturerDataMask = null;

        // pos is the end offset of this object as recorded in its header, not the position of a
        // field. The loop runs until the read position reaches it.
        int pos = SafeParcelReader.validateObjectHeader(source);

        while (source.dataPosition() < pos) {
            int paramPos = SafeParcelReader.readHeader(source);

            switch (SafeParcelReader.getFieldId(paramPos)) {
                case 1:
                    flags = SafeParcelReader.readInt(source, paramPos);
                    break;
                case 4:
                    // Nested UUIDs are built through ParcelUuid.CREATOR.
                    serviceUuid = SafeParcelReader.createParcelable(source, paramPos, ParcelUuid.CREATOR);
                    break;
                case 5:
                    serviceMask = SafeParcelReader.createParcelable(source, paramPos, ParcelUuid.CREATOR);
                    break;
                case 6:
                    solicitUuid = SafeParcelReader.createParcelable(source, paramPos, ParcelUuid.CREATOR);
                    break;
                case 7:
                    serviceData = SafeParcelReader.createByteArray(source, paramPos);
                    break;
                case 8:
                    serviceDataMask = SafeParcelReader.createByteArray(source, paramPos);
                    break;
                case 9:
                    manufacturerId = SafeParcelReader.readInt(source, paramPos);
                    break;
                case 10:
                    manufacturerData = SafeParcelReader.createByteArray(source, paramPos);
                    break;
                case 11:
                    manufacturerDataMask = SafeParcelReader.createByteArray(source, paramPos);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(source, paramPos);
            }
        }

        // Fails unless reading stopped exactly at that end offset.
        SafeParcelReader.ensureAtEnd(source, pos);

        return new UuidFilter(flags, serviceUuid, serviceMask, solicitUuid, serviceData, serviceDataMask, manufacturerId, manufacturerData, manufacturerDataMask);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UuidFilter[size];
    }
}

/*
 * Rebuilds a DeviceDescriptor from the SafeParcelable form that its writeToParcel produces. The
 * loop reads one field header at a time until the end offset given by the object header, and
 * routes each value by its id. It skips ids it does not know, so fields may arrive in any order
 * and extra fields are tolerated.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DeviceDescriptorCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new DeviceDescriptor[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // These are the defaults for fields missing from the parcel: strings and arrays stay null,
        // and booleans stay false. For example, a descriptor written with a null alias comes back
        // with a null alias.
        String alias = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean verified = false;
        boolean paired = false;
        byte[] publicKey = null;
        byte[] signature = null;
        byte[] token = null;
        String name = null;
        String address = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    address = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    alias = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    paired = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    publicKey = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 6:
                    signature = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 7:
                    token = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 8:
                    verified = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails unless the read position ended exactly at the end offset recorded for this object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DeviceDescriptor(address, name, alias, paired, publicKey, signature, token, verified);
    }
}

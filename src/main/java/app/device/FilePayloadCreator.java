/*
 * Rebuilds a FilePayload from the SafeParcelable form that its writeToParcel produces. Each header
 * read in the loop names a field id from 1 to 11, and the matching value is read with the library
 * call for its type. The nested descriptors, URI and metadata are built through their own CREATOR
 * objects, and unknown ids are skipped.
 */
package app.device;

import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FilePayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The starting values mirror the FilePayload no-argument constructor: duration -1,
        // timestamp 0, enabled false, and everything else 0 or null. A parcel without field 6
        // therefore yields a duration of -1, not 0.
        int type = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long payloadId = 0;
        ParcelFileDescriptor writeFd = null;
        ParcelFileDescriptor readFd = null;
        PayloadMetadata payloadMetadata = null;
        boolean enabled = false;
        String name = null;
        Uri uri = null;
        byte[] data = null;
        long duration = -1;
        long timestamp = 0;
        // Reads until the position reaches the end offset recorded by the object header. The order
        // of fields in the parcel does not matter, and if an id repeats, the last value read is
        // kept.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    payloadId = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    data = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 4:
                    readFd = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 5:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    duration = SafeParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    writeFd = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 8:
                    uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 9:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    payloadMetadata = SafeParcelReader.createParcelable(parcel, header, PayloadMetadata.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails unless reading stopped exactly at that recorded end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FilePayload(payloadId, type, data, readFd, name, duration, writeFd, uri, timestamp, enabled, payloadMetadata);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FilePayload[i];
    }
}

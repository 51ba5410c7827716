/*
 * Holds an immutable filter and carries it through a Parcel as SafeParcelable fields. The filter
 * is made of a service UUID and mask, a solicitation UUID, service data with its mask, a
 * manufacturer id with data and mask, and an int of flags. UuidFilterCreator reads the same ids
 * back. equals and hashCode compare everything except flags, and they compare byte arrays by
 * content.
 */
package app.device;

import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class UuidFilter extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UuidFilter> CREATOR = new UuidFilterCreator();

    /**
     * Written as field id 1 but left out of equals and hashCode, so two filters that differ only
     * in flags compare equal.
     */
    public final int flags;
    public final ParcelUuid serviceUuid;
    public final ParcelUuid serviceMask;
    public final ParcelUuid solicitUuid;
    public final byte[] serviceData;
    public final byte[] serviceDataMask;
    public final int manufacturerId;
    public final byte[] manufacturerData;
    public final byte[] manufacturerDataMask;

    public UuidFilter(int flags, ParcelUuid serviceUuid, ParcelUuid serviceMask, ParcelUuid solicitUuid, byte[] serviceData, byte[] serviceDataMask, int manufacturerId, byte[] manufacturerData, byte[] manufacturerDataMask) {
        this.flags = flags;
        this.serviceUuid = serviceUuid;
        this.serviceMask = serviceMask;
        this.solicitUuid = solicitUuid;
        this.serviceData = serviceData;
        this.serviceDataMask = serviceDataMask;
        this.manufacturerId = manufacturerId;
        this.manufacturerData = manufacturerData;
        this.manufacturerDataMask = manufacturerDataMask;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // A null argument, or one of any other class, is never equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UuidFilter serviceDataUuid = (UuidFilter) o;

        return
                manufacturerId == serviceDataUuid.manufacturerId &&
                Arrays.equals(manufacturerData, serviceDataUuid.manufacturerData) &&
                Arrays.equals(manufacturerDataMask, serviceDataUuid.manufacturerDataMask) &&
                Objects.equal(solicitUuid, serviceDataUuid.solicitUuid) &&
                Arrays.equals(serviceData, serviceDataUuid.serviceData) &&
                Arrays.equals(serviceDataMask, serviceDataUuid.serviceDataMask) &&
                Objects.equal(serviceUuid, serviceDataUuid.serviceUuid) &&
                Objects.equal(serviceMask, serviceDataUuid.serviceMask);
    }

    @Override
    public final int hashCode() {
        // Uses the same members as equals, with arrays hashed by content, so equal filters share a
        // hash code.
        return Objects.hashCode(manufacturerId, Arrays.hashCode(manufacturerData), Arrays.hashCode(manufacturerDataMask), solicitUuid, Arrays.hashCode(serviceData), Arrays.hashCode(serviceDataMask), serviceUuid, serviceMask);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // The parameter named flags shadows the field. this.flags is written as field 1, while the
        // parameter is passed on to the nested ParcelUuid writes.
        SafeParcelWriter.writeInt(parcel, 1, this.flags);
        // Ids jump from 1 to 4, and UuidFilterCreator reads only ids 1 and 4 to 11. Because
        // writeNull is false, a null UUID or array is omitted, and the reader then leaves it null.
        SafeParcelWriter.writeParcelable(parcel, 4, this.serviceUuid, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 5, this.serviceMask, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 6, this.solicitUuid, flags, false);
        SafeParcelWriter.writeByteArray(parcel, 7, this.serviceData, false);
        SafeParcelWriter.writeByteArray(parcel, 8, this.serviceDataMask, false);
        SafeParcelWriter.writeInt(parcel, 9, this.manufacturerId);
        SafeParcelWriter.writeByteArray(parcel, 10, this.manufacturerData, false);
        SafeParcelWriter.writeByteArray(parcel, 11, this.manufacturerDataMask, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}

/*
 * Carries a payload through a Parcel as SafeParcelable fields 1 to 11: inline bytes, two file
 * descriptors, a name, a URI, metadata, and several long, int and boolean values.
 * FilePayloadCreator reads the same ids back and starts from the same defaults as the no-argument
 * constructor. A field left out of the parcel therefore comes back as that constructor would set
 * it. equals and hashCode cover all eleven fields.
 */
package app.device;

import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FilePayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FilePayload> CREATOR = new FilePayloadCreator();
    public long payloadId;
    public int type;
    public byte[] data;
    public ParcelFileDescriptor readFd;
    public String name;
    public long duration;
    public ParcelFileDescriptor writeFd;
    public Uri uri;
    public PayloadMetadata metadata;
    public long timestamp;
    public boolean enabled;

    /**
     * The defaults are duration -1, timestamp 0 and enabled false. FilePayloadCreator uses the
     * same values for fields missing from a parcel, so a change here must be matched there.
     */
    public FilePayload() {
        duration = -1;

        timestamp = 0;

        enabled = false;
    }

    public final long getPayloadId() {
        return payloadId;
    }

    public final int getType() {
        return type;
    }

    public final byte[] getData() {
        return data;
    }

    public final ParcelFileDescriptor getReadFd() {
        return readFd;
    }

    public final String getName() {
        return name;
    }

    public final long getDuration() {
        return duration;
    }

    public final ParcelFileDescriptor getWriteFd() {
        return writeFd;
    }

    public final Uri getUri() {
        return uri;
    }

    public final PayloadMetadata getMetadata() {
        return metadata;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof FilePayload)) {
            return false;
        }

        FilePayload filePayload = (FilePayload) obj;
        // Only data is compared by content. The file descriptors, URI and metadata go through
        // their own equals, and the longs, int and boolean are boxed for Objects.equal.
        return
                Objects.equal(payloadId, filePayload.payloadId) &&
                Objects.equal(type, filePayload.type) &&
                Arrays.equals(data, filePayload.data) &&
                Objects.equal(readFd, filePayload.readFd) &&
                Objects.equal(name, filePayload.name) &&
                Objects.equal(duration, filePayload.duration) &&
                Objects.equal(writeFd, filePayload.writeFd) &&
                Objects.equal(uri, filePayload.uri) &&
                Objects.equal(timestamp, filePayload.timestamp) &&
                Objects.equal(enabled, filePayload.enabled) &&
                Objects.equal(metadata, filePayload.metadata);
    }

    @Override
    public final int hashCode() {
        // data contributes Arrays.hashCode, so the hash agrees with the content-based comparison
        // of data in equals.
        return Objects.hashCode(payloadId, type, Arrays.hashCode(data), readFd, name, duration, writeFd, uri, timestamp, enabled, metadata);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, payloadId);
        SafeParcelWriter.writeInt(parcel, 2, type);
        SafeParcelWriter.writeByteArray(parcel, 3, data, false);
        // The flags received here are passed on to each nested Parcelable. Because writeNull is
        // false, a null descriptor, URI, metadata, name or array is left out of the parcel.
        SafeParcelWriter.writeParcelable(parcel, 4, readFd, flags, false);
        SafeParcelWriter.writeString(parcel, 5, name, false);
        // Longs, ints and booleans are always written, so a duration of -1 reaches the reader
        // explicitly instead of through its default.
        SafeParcelWriter.writeLong(parcel, 6, duration);
        SafeParcelWriter.writeParcelable(parcel, 7, writeFd, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 8, uri, flags, false);
        SafeParcelWriter.writeLong(parcel, 9, timestamp);
        SafeParcelWriter.writeBoolean(parcel, 10, enabled);
        SafeParcelWriter.writeParcelable(parcel, 11, metadata, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public FilePayload(long payloadId, int type, byte[] data, ParcelFileDescriptor readFd, String name, long duration, ParcelFileDescriptor writeFd, Uri uri, long timestamp, boolean enabled, PayloadMetadata metadata) {
        this.payloadId = payloadId;
        this.type = type;
        this.data = data;
        this.readFd = readFd;
        this.name = name;
        this.duration = duration;
        this.writeFd = writeFd;
        this.uri = uri;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.metadata = metadata;
    }
}

/*
 * Describes a device by address, name, alias, a paired flag, three byte arrays and a verified
 * flag, and carries them through a Parcel as SafeParcelable fields 1 to 8. DeviceDescriptorCreator
 * reads the same ids back, so an id changed here must also change there. equals and hashCode both
 * cover every field, and they compare the arrays by content.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class DeviceDescriptor extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DeviceDescriptor> CREATOR = new DeviceDescriptorCreator();
    public String address;
    public String name;
    public String alias;
    public boolean paired;
    public byte[] publicKey;
    public byte[] signature;
    public byte[] token;
    public boolean verified;

    public DeviceDescriptor() {
    }

    public final String getAddress() {
        return address;
    }

    public final String getName() {
        return name;
    }

    public final String getAlias() {
        return alias;
    }

    public final boolean getPaired() {
        return paired;
    }

    public final byte[] getSignature() {
        return signature;
    }

    public final byte[] getToken() {
        return token;
    }

    public final boolean getVerified() {
        return verified;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof DeviceDescriptor)) {
            return false;
        }

        DeviceDescriptor deviceDescriptor = (DeviceDescriptor) obj;
        // Byte arrays go through Arrays.equals, so they are compared by content, and a null array
        // equals only another null array. The booleans are boxed for Objects.equal.
        return
                Objects.equal(this.address, deviceDescriptor.address) &&
                Objects.equal(this.name, deviceDescriptor.name) &&
                Objects.equal(this.alias, deviceDescriptor.alias) &&
                Objects.equal(this.paired, deviceDescriptor.paired) &&
                Arrays.equals(this.publicKey, deviceDescriptor.publicKey) &&
                Arrays.equals(this.signature, deviceDescriptor.signature) &&
                Arrays.equals(this.token, deviceDescriptor.token) &&
                Objects.equal(this.verified, deviceDescriptor.verified);
    }

    @Override
    public final int hashCode() {
        // Each array contributes Arrays.hashCode, which keeps the hash consistent with the
        // content-based equals above. A null array hashes to 0.
        return Objects.hashCode(address, name, alias, paired, Arrays.hashCode(publicKey), Arrays.hashCode(signature), Arrays.hashCode(token), verified);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        // Passing false as the last argument leaves a null string or array out of the parcel, so
        // the reader keeps that field at its default of null.
        SafeParcelWriter.writeString(dest, 1, address, false);
        SafeParcelWriter.writeString(dest, 2, name, false);
        SafeParcelWriter.writeString(dest, 3, alias, false);
        // Booleans are always written, so paired and verified arrive explicitly even when they are
        // false.
        SafeParcelWriter.writeBoolean(dest, 4, paired);
        SafeParcelWriter.writeByteArray(dest, 5, publicKey, false);
        SafeParcelWriter.writeByteArray(dest, 6, signature, false);
        SafeParcelWriter.writeByteArray(dest, 7, token, false);
        SafeParcelWriter.writeBoolean(dest, 8, verified);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }

    public DeviceDescriptor(String address, String name, String alias, boolean paired, byte[] publicKey, byte[] signature, byte[] token, boolean verified) {
        this.address = address;
        this.name = name;
        this.alias = alias;
        this.paired = paired;
        this.publicKey = publicKey;
        this.signature = signature;
        this.token = token;
        this.verified = verified;
    }
}

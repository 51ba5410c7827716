/*
 * Holds a string token, an int version and a byte payload, and carries them through a Parcel as
 * SafeParcelable fields 1, 2 and 3. The object in CREATOR reads them back, so it must use the same
 * field ids as writeToParcel. Equality and hashing cover all three fields.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AccessToken extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccessToken> CREATOR = new CardDetailsViewState();
    public String token;
    public int version;
    public byte[] payload;

    public AccessToken() {
    }

    public final String getToken() {
        return token;
    }

    public final int getVersion() {
        return version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AccessToken)) {
            return false;
        }

        AccessToken authKey = (AccessToken) obj;
        // The payload is compared with Arrays.equals, so two tokens whose arrays are different
        // objects but hold the same bytes are equal. The int version is boxed for Objects.equal.
        return Objects.equal(this.token, authKey.token) && Objects.equal(this.version, authKey.version) && Arrays.equals(this.payload, authKey.payload);
    }

    @Override
    public final int hashCode() {
        // Hashes the payload by its content, which keeps hashCode consistent with equals: equal
        // tokens give equal hash codes.
        return Objects.hashCode(token, version, Arrays.hashCode(payload));
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        // With writeNull set to false, a null token or payload is left out of the parcel entirely,
        // not written as a null marker.
        SafeParcelWriter.writeString(out, 1, token, false);
        SafeParcelWriter.writeInt(out, 2, version);
        SafeParcelWriter.writeByteArray(out, 3, payload, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }

    public AccessToken(String token, int version, byte[] payload) {
        this.token = token;
        this.version = version;
        this.payload = payload;
    }
}

/*
 * Holds the display state of one digitized token row and writes it to a Parcel so it can be passed
 * between Android components. writeToParcel and CREATOR.createFromParcel must use the same field
 * order: id, name, status name, device name, device type name, then the three booleans as ints.
 */
package app.factories.feature

import android.os.Parcel
import android.os.Parcelable
import com.belleto.mobile.business.cards.token.DigitizedTokenDeviceType
import com.belleto.mobile.business.cards.token.DigitizedTokenStatus

data class TokenControlItem(
    val id: String,
    val name: String?,
    val status: DigitizedTokenStatus,
    val deviceName: String?,
    val deviceType: DigitizedTokenDeviceType,
    val loading: Boolean,
    val enabled: Boolean,
    val modificationsEnabled: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(name)
        // Enums are written as their constant names. createFromParcel rebuilds them with
        // enumValueOf, which throws if the name is not a constant of that enum.
        writeString(status.name)
        writeString(deviceName)
        writeString(deviceType.name)
        writeInt(if (loading) 1 else 0)
        writeInt(if (enabled) 1 else 0)
        writeInt(if (modificationsEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenControlItem> = object : Parcelable.Creator<TokenControlItem> {
            override fun createFromParcel(parcel: Parcel): TokenControlItem = with(parcel) {
                TokenControlItem(
                    readString()!!,
                    readString(),
                    enumValueOf(readString()!!),
                    readString(),
                    enumValueOf(readString()!!),
                    readInt() != 0,
                    readInt() != 0,
                    readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TokenControlItem?> = arrayOfNulls(size)
        }
    }
}

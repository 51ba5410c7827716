/*
 * Row state holding an optional IbankPreference, made Parcelable by hand. writeToParcel writes a
 * presence flag and then the enum name, and CREATOR reads them back in the same order.
 */
package account.ibank.preferences

import android.os.Parcel
import android.os.Parcelable
import app.listplugin.ListPluginItemViewState
import com.belleto.mobile.business.overview.account.preferences.ibank.IbankPreference

internal data class AccountIbankPreferencesViewState(
    val preference: IbankPreference? = null
) : ListPluginItemViewState {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val preference = preference
        // Flag 0 marks null and has nothing after it; flag 1 is followed by the constant's name,
        // e.g. LIMITS_MANAGEMENT.
        if (preference == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(preference.name)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AccountIbankPreferencesViewState> = object : Parcelable.Creator<AccountIbankPreferencesViewState> {

            override fun createFromParcel(source: Parcel): AccountIbankPreferencesViewState {
                return AccountIbankPreferencesViewState(
                    preference = if (source.readInt() == 0) null else {
                        // valueOf throws IllegalArgumentException if the stored name does not
                        // match any current IbankPreference constant.
                        IbankPreference.valueOf(source.readString()!!)
                    }
                )
            }

            override fun newArray(size: Int): Array<AccountIbankPreferencesViewState?> {
                return arrayOfNulls(size)
            }
        }
    }
}

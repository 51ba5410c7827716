/*
 * Holds the alias preference item state and its partial updates, and implements Parcelable by
 * hand. writeToParcel and CREATOR must keep the same field order: the alias string, then loading
 * as an int, then fatalError as a Serializable.
 */
package app.accountalias

import android.os.Parcel
import android.os.Parcelable
import app.listplugin.ListPluginItemViewState

/**
 * @param alias the account alias, or null when none is set.
 */
public data class AccountAliasPreferenceViewState(
    val alias: String? = null,
    val loading: Boolean = false,
    val fatalError: Throwable? = null
) : ListPluginItemViewState {

    public sealed class PartialState {
        public class AliasChange(val alias: String?) : PartialState()
        class LoadingChange(val loading: Boolean) : PartialState()
    }

    public companion object {
        public @JvmField val CREATOR: Parcelable.Creator<AccountAliasPreferenceViewState> =
            object : Parcelable.Creator<AccountAliasPreferenceViewState> {
            // Reads the fields in the order writeToParcel wrote them. loading comes back true for
            // any non-zero int, matching the 1 written for true.
            public override fun createFromParcel(parcel: Parcel): AccountAliasPreferenceViewState =
                AccountAliasPreferenceViewState(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as Throwable?
                )

            public override fun newArray(size: Int): Array<AccountAliasPreferenceViewState?> =
                arrayOfNulls(size)
        }
    }

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(alias)
        out.writeInt(if (loading) 1 else 0)
        out.writeSerializable(fatalError)
    }
}

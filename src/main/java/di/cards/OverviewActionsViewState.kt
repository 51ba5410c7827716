/*
 * Immutable list plugin item state holding four button flags plus an id, with hand-written value
 * equality, hashing, string form and Parcelable support. Equality and hashing both cover all five
 * fields. The parcel form writes the flags as 1 or 0 ints in constructor order, then the id
 * string, and CREATOR reads them back in that same order.
 */
package di.cards

import android.os.Parcel
import android.os.Parcelable
import app.listplugin.IdentifiableListPluginItemViewState

public class OverviewActionsViewState(
    public val moneyTopupEnabled: Boolean,
    public val creditRepayEnabled: Boolean,
    public val moneyRequestEnabled: Boolean,
    public val moneyWithdrawEnabled: Boolean,
    override val id: String = "overviewActionsViewState"
) : IdentifiableListPluginItemViewState {

    /**
     * Control reaches return true only when no field differs, including the id.
     */
    override fun equals(other: Any?): Boolean {

        when {

            (this === other) -> return true

            (other !is OverviewActionsViewState) -> return false

            (this.moneyTopupEnabled != other.moneyTopupEnabled) -> return false

            (this.creditRepayEnabled != other.creditRepayEnabled) -> return false

            (this.moneyRequestEnabled != other.moneyRequestEnabled) -> return false

            (this.moneyWithdrawEnabled != other.moneyWithdrawEnabled) -> return false

            (this.id != other.id) -> return false
        }

        return true
    }

    override fun hashCode(): Int {

        // Standard 31-multiplier hash. For flags true, false, true, false and id hash h:
        // 1*31+0=31, 31*31+1=962, 962*31+0=29822, 29822*31+h=924482+h. Int overflow wraps
        // silently.
        return clinit@{

            (if (moneyTopupEnabled) 1 else 0).times(31)
                .plus(if (creditRepayEnabled) 1 else 0)
                .times(31)
                .plus(if (moneyRequestEnabled) 1 else 0)
                .times(31)
                .plus(if (moneyWithdrawEnabled) 1 else 0)
                .times(31)
                .plus(id.hashCode())
        }()
    }

    override fun toString(): String {

        return clinit@{

            StringBuilder()
                .append("OverviewActionsViewState(")
                .append("moneyTopupEnabled=")
                .append(moneyTopupEnabled)
                .append(", ")
                .append("creditRepayEnabled=")
                .append(creditRepayEnabled)
                .append(", ")
                .append("moneyRequestEnabled=")
                .append(moneyRequestEnabled)
                .append(", ")
                .append("moneyWithdrawEnabled=")
                .append(moneyWithdrawEnabled)
                .append(", ")
                .append("id=")
                .append(id)
                .append(")")
                .toString()
        }()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of writes must match the reads in createFromParcel exactly. Reordering either
        // side would swap the flags without any error.
        parcel.writeInt(
            when {
                moneyTopupEnabled -> 1
                else -> 0
            }
        )

        parcel.writeInt(
            when {
                creditRepayEnabled -> 1
                else -> 0
            }
        )

        parcel.writeInt(
            when {
                moneyRequestEnabled -> 1
                else -> 0
            }
        )

        parcel.writeInt(
            when {
                moneyWithdrawEnabled -> 1
                else -> 0
            }
        )

        // id is a non-null String, so the !! on the matching read holds for any parcel written
        // here.
        parcel.writeString(id)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<OverviewActionsViewState> =
            object : Parcelable.Creator<OverviewActionsViewState> {

                // Any non-zero int reads back as true, and the values are passed positionally in
                // the same order as writeToParcel.
                override fun createFromParcel(parcel: Parcel): OverviewActionsViewState {
                    return OverviewActionsViewState(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<OverviewActionsViewState?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

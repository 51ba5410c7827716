/*
 * Defines the items of the overview list as one sealed hierarchy, each with an id for the list
 * plugin. Every concrete item is Parcelable through a hand-written writeToParcel paired with a
 * CREATOR. Each CREATOR reads fields back in exactly the order its writeToParcel writes them, so
 * the two must change together. Separators form a nested sealed branch. The month separator
 * carries data, while the line, spacer and divider separators carry none and are restored as
 * shared instances.
 */
package app.overview6

import android.os.Parcel
import android.os.Parcelable
import app.listplugin.IdentifiableListPluginItemViewState
import com.belleto.mobile.business.overview.Transaction
import expense.resources.ExpenseCategoryResources
import java.math.BigDecimal
import java.util.Date

sealed class OverviewViewState : IdentifiableListPluginItemViewState {

    /**
     * Header row. The id defaults to a constant but is still parcelled, so a header built with
     * another id keeps it after restore.
     */
    data class HeaderViewState(
        override val id: String = HEADER_ID,
        val searchEnabled: Boolean
    ) : OverviewViewState(), Parcelable {

        companion object {
            const val HEADER_ID = "overviewStatementHeaderViewState"

            @JvmField
            val CREATOR: Parcelable.Creator<HeaderViewState> =
                object : Parcelable.Creator<HeaderViewState> {

                    // Reads the id, then the flag int, matching the write order below. Any
                    // non-zero int gives true, so the 1/0 written round-trips.
                    override fun createFromParcel(parcel: Parcel): HeaderViewState =
                        HeaderViewState(parcel.readString()!!, parcel.readInt() != 0)

                    override fun newArray(size: Int): Array<HeaderViewState?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(if (searchEnabled) 1 else 0)
        }
    }

    /**
     * Transaction row. Date and BigDecimal travel as Serializable, enums travel by constant name,
     * and the optional category travels behind a presence flag.
     */
    data class TransactionViewState(
        override val id: String,
        override val transactionDate: Date,
        override val amount: BigDecimal,
        override val currency: String,
        override val counterparty: String,
        override val description: String,
        override val type: Transaction.Type,
        override val direction: Transaction.Direction,
        override val isMassPayment: Boolean,
        override val numberOfTransactions: Int,
        override val categoryInfo: ExpenseCategoryResources?
    ) : OverviewViewState(), TransactionItem, Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TransactionViewState> =
                object : Parcelable.Creator<TransactionViewState> {

                    override fun createFromParcel(parcel: Parcel): TransactionViewState =
                        TransactionViewState(
                            id = parcel.readString()!!,
                            transactionDate = parcel.readSerializable() as Date,
                            amount = parcel.readSerializable() as BigDecimal,
                            currency = parcel.readString()!!,
                            counterparty = parcel.readString()!!,
                            description = parcel.readString()!!,
                            type = Transaction.Type.valueOf(parcel.readString()!!),
                            direction = Transaction.Direction.valueOf(parcel.readString()!!),
                            isMassPayment = parcel.readInt() != 0,
                            numberOfTransactions = parcel.readInt(),
                            categoryInfo = parcel.takeIf { it.readInt() != 0 }?.let {
                                ExpenseCategoryResources.CREATOR.createFromParcel(it)
                            }
                        )

                    override fun newArray(size: Int): Array<TransactionViewState?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            // Both values go through Java serialization, so the CREATOR casts readSerializable
            // back to Date and then BigDecimal in this order.
            parcel.writeSerializable(transactionDate)
            parcel.writeSerializable(amount)
            parcel.writeString(currency)
            parcel.writeString(counterparty)
            parcel.writeString(description)
            parcel.writeString(type.name)
            parcel.writeString(direction.name)
            parcel.writeInt(if (isMassPayment) 1 else 0)
            parcel.writeInt(numberOfTransactions)

            // After the 1, the category's own writeToParcel appends its fields, which
            // ExpenseCategoryResources.CREATOR reads back.
            if (categoryInfo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                categoryInfo.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Full-screen loading item. Like the loading and no-content items, it parcels only its id
     * string, so a custom id survives a round trip.
     */
    data class FullLoadingViewState(
        override val id: String = FULL_LOADING_ID
    ) : OverviewViewState(), Parcelable {

        companion object {
            const val FULL_LOADING_ID: String = "overviewStatementFullLoadingViewState"

            @JvmField
            val CREATOR: Parcelable.Creator<FullLoadingViewState> =
                object : Parcelable.Creator<FullLoadingViewState> {

                    override fun createFromParcel(parcel: Parcel): FullLoadingViewState =
                        FullLoadingViewState(parcel.readString()!!)

                    override fun newArray(size: Int): Array<FullLoadingViewState?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
        }
    }

    data class LoadingViewState(
        override val id: String = LOADING_ID
    ) : OverviewViewState(), Parcelable {

        companion object {
            const val LOADING_ID: String = "overviewStatementLoadingViewState"

            @JvmField
            val CREATOR: Parcelable.Creator<LoadingViewState> =
                object : Parcelable.Creator<LoadingViewState> {

                    override fun createFromParcel(parcel: Parcel): LoadingViewState =
                        LoadingViewState(parcel.readString()!!)

                    override fun newArray(size: Int): Array<LoadingViewState?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
        }
    }

    data class NoContentViewState(
        override val id: String = NO_CONTENT_ID
    ) : OverviewViewState(), Parcelable {

        companion object {
            const val NO_CONTENT_ID: String = "overviewStatementNoContentViewState"

            @JvmField
            val CREATOR: Parcelable.Creator<NoContentViewState> =
                object : Parcelable.Creator<NoContentViewState> {

                    override fun createFromParcel(parcel: Parcel): NoContentViewState =
                        NoContentViewState(parcel.readString()!!)

                    override fun newArray(size: Int): Array<NoContentViewState?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
        }
    }

    /**
     * Its default id appends hashCode() to ID. The line, spacer and divider subclasses are plain
     * classes without equals or hashCode, so that is an identity hash and differs per instance.
     */
    sealed class SeparatorViewState : OverviewViewState() {

        override val id: String get() = ID + "." + hashCode()

        /**
         * Overrides the hash-based id with one built from its fields. For example, MARCH with year
         * y gives overviewStatementSeparatorMonth.MARCH.y, so equal month and year give equal ids.
         */
        data class Month(
            val month: org.threeten.bp.Month,
            val year: Int,
            override val id: String = ID + MONTH_SEPARATOR + '.' + month + '.' + year
        ) : SeparatorViewState(), Parcelable {

            companion object {
                const val MONTH_SEPARATOR = "Month"

                @JvmField
                val CREATOR: Parcelable.Creator<Month> =
                    object : Parcelable.Creator<Month> {

                        override fun createFromParcel(parcel: Parcel): Month =
                            Month(org.threeten.bp.Month.valueOf(parcel.readString()!!), parcel.readInt(), parcel.readString()!!)

                        override fun newArray(size: Int): Array<Month?> = arrayOfNulls(size)
                    }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(month.name)
                parcel.writeInt(year)
                parcel.writeString(id)
            }
        }

        class LineSeparatorViewState : SeparatorViewState(), Parcelable {

            companion object {
                /**
                 * Returned by every CREATOR call. Equality here is by identity, so a restored line
                 * separator equals only this object.
                 */
                val instance = LineSeparatorViewState()

                @JvmField
                val CREATOR: Parcelable.Creator<LineSeparatorViewState> =
                    object : Parcelable.Creator<LineSeparatorViewState> {

                        override fun createFromParcel(parcel: Parcel): LineSeparatorViewState {
                            // Consumes the marker int so the parcel position stays aligned for
                            // whatever is read after this item.
                            parcel.readInt()
                            return instance
                        }

                        override fun newArray(size: Int): Array<LineSeparatorViewState?> = arrayOfNulls(size)
                    }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Marker value only; reading it back yields the shared instance
                parcel.writeInt(1)
            }
        }

        class SpacerSeparatorViewState : SeparatorViewState(), Parcelable {

            companion object {
                /**
                 * Same pattern as the line separator: CREATOR always returns this object.
                 */
                val instance = SpacerSeparatorViewState()

                @JvmField
                val CREATOR: Parcelable.Creator<SpacerSeparatorViewState> =
                    object : Parcelable.Creator<SpacerSeparatorViewState> {

                        override fun createFromParcel(parcel: Parcel): SpacerSeparatorViewState {
                            // Discards the marker for parcel alignment.
                            parcel.readInt()
                            return instance
                        }

                        override fun newArray(size: Int): Array<SpacerSeparatorViewState?> = arrayOfNulls(size)
                    }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Marker value only; reading it back yields the shared instance
                parcel.writeInt(1)
            }
        }

        class DividerSeparatorViewState : SeparatorViewState(), Parcelable {

            companion object {
                /**
                 * Same pattern as the line separator: CREATOR always returns this object.
                 */
                val instance = DividerSeparatorViewState()

                @JvmField
                val CREATOR: Parcelable.Creator<DividerSeparatorViewState> =
                    object : Parcelable.Creator<DividerSeparatorViewState> {

                        override fun createFromParcel(parcel: Parcel): DividerSeparatorViewState {
                            // Discards the marker for parcel alignment.
                            parcel.readInt()
                            return instance
                        }

                        override fun newArray(size: Int): Array<DividerSeparatorViewState?> = arrayOfNulls(size)
                    }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Marker value only; reading it back yields the shared instance
                parcel.writeInt(1)
            }
        }

        companion object {
            /**
             * Prefix of every separator id, both the hash-based default and the Month form.
             */
            const val ID = "overviewStatementSeparator"
        }
    }
}

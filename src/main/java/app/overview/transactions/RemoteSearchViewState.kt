/*
 * Defines the two kinds of row a remote transaction search list can show: a loading placeholder
 * and a found transaction. Both are parcelable, so they can be written to a Parcel and rebuilt
 * from it. Each variant pairs writeToParcel with a CREATOR whose createFromParcel reads the same
 * fields back in exactly the same order, so the two must always be changed together.
 */
package app.overview.transactions

import android.os.Parcel
import android.os.Parcelable
import app.listplugin.IdentifiableListPluginItemViewState
import app.overview6.TransactionItem
import com.belleto.mobile.business.overview.Transaction
import expense.resources.ExpenseCategoryResources
import java.math.BigDecimal
import java.util.Date

sealed class RemoteSearchViewState : IdentifiableListPluginItemViewState {

    /**
     * The id defaults to a fixed string, so every loading row built without an argument shares one
     * id.
     */
    data class OverviewRemoteSearchLoadingViewState(override val id: String = "overviewRemoteSearchLoadingViewState") : RemoteSearchViewState() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
        }

        companion object CREATOR : Parcelable.Creator<OverviewRemoteSearchLoadingViewState> {

            override fun createFromParcel(parcel: Parcel): OverviewRemoteSearchLoadingViewState {
                // A null string in the parcel makes this throw, since the id is non-null.
                return OverviewRemoteSearchLoadingViewState(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<OverviewRemoteSearchLoadingViewState?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class OverviewRemoteSearchTransactionViewState(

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

    ) : RemoteSearchViewState(), TransactionItem {

        /**
         * These getters only rename constructor fields, and writeToParcel writes through them. The
         * parcel therefore holds the counterparty, isMassPayment, numberOfTransactions and
         * categoryInfo values.
         */
        val title: String
            get() = counterparty

        val isPending: Boolean
            get() = isMassPayment

        val count: Int
            get() = numberOfTransactions

        val icon: ExpenseCategoryResources?
            get() = categoryInfo

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {

            dest.writeString(id)
            // Date and BigDecimal are written as Serializable objects and are cast back on read.
            dest.writeSerializable(transactionDate)

            dest.writeSerializable(amount)
            dest.writeString(currency)

            dest.writeString(title)
            dest.writeString(description)

            // Enums are stored by constant name, so reading depends on the names rather than the
            // enum order, and an unknown name makes valueOf throw.
            dest.writeString(type.name)
            dest.writeString(direction.name)

            dest.writeInt(if (isPending) 1 else 0)
            dest.writeInt(count)

            // A 0 or 1 flag comes before the optional category so the reader knows whether to call
            // the category CREATOR. For example, a null category writes only 0.
            if (categoryInfo == null) {

                dest.writeInt(0)

            } else {

                dest.writeInt(1)
                categoryInfo.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<OverviewRemoteSearchTransactionViewState> {

            override fun createFromParcel(parcel: Parcel): OverviewRemoteSearchTransactionViewState {
                // Reads must mirror writeToParcel field for field, because one mismatch shifts
                // every later read.
                return OverviewRemoteSearchTransactionViewState(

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
                        categoryInfo = if (parcel.readInt() == 0) null else ExpenseCategoryResources.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<OverviewRemoteSearchTransactionViewState?> {
                return arrayOfNulls(size)
            }
        }
    }
}

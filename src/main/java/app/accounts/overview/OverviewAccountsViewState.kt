/*
 * Holds the display state of one account row and turns it into balance text. The class serves as a
 * list item keyed by id and as Money ordered through MoneyOrdering. It is written to a Parcel and
 * read back by hand, so writeToParcel and CREATOR must keep the same field order.
 */
package app.accounts.overview

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import app.domain.Money
import app.listplugin.IdentifiableListPluginItemViewState
import app.loading.percentageOf
import app.main.injection.formatAmountWithCurrency
import overview.R
import java.math.BigDecimal

typealias OverviewAccountState = OverviewAccountsViewState

data class OverviewAccountsViewState(
  override val id: String,
  val name: String,
  override val amount: BigDecimal,
  override val currency: String,
  val isBalanceHidden: Boolean,
  val goalAmount: BigDecimal?
) : IdentifiableListPluginItemViewState, Parcelable, Money {

  /**
   * A visible balance is formatted with its currency. A hidden balance shows the savings goal
   * string filled with amount.percentageOf(goalAmount). With no goal, the text is empty.
   */
  fun describeBalance(resources: Resources): String {
    return when {
      !isBalanceHidden -> formatAmountWithCurrency()
      goalAmount != null -> {
        resources.getString(R.string.overview_account_savings_goal_percentage, amount.percentageOf(goalAmount))
      }
      else -> ""
    }
  }

  override fun compareTo(other: Money): Int = Money.MoneyOrdering.compare(this, other)

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(name)
    dest.writeSerializable(amount)
    dest.writeString(currency)
    // The Boolean is stored as 1 or 0, and createFromParcel reads any non-zero value as true.
    dest.writeInt(if (isBalanceHidden) 1 else 0)
    dest.writeSerializable(goalAmount)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<OverviewAccountsViewState> = object : Parcelable.Creator<OverviewAccountsViewState> {
      override fun createFromParcel(source: Parcel): OverviewAccountsViewState {
        // Reads fields in the order writeToParcel wrote them; checkNotNull throws
        // IllegalStateException if a string field comes back null.
        return OverviewAccountsViewState(
          checkNotNull(source.readString()),
          checkNotNull(source.readString()),
          source.readSerializable() as BigDecimal,
          checkNotNull(source.readString()),
          source.readInt() != 0,
          source.readSerializable() as BigDecimal?
        )
      }

      override fun newArray(size: Int): Array<OverviewAccountsViewState?> {
        return arrayOfNulls(size)
      }
    }
  }

}

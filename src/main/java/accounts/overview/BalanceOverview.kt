/*
 * Holds an amount of available funds and its currency as a Parcelable value with hand-written
 * equality, hashing and text form. The parcel holds the amount first and then the currency, and
 * the Creator reads them back in that same order.
 */
package accounts.overview

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class BalanceOverview(val availableFunds: BigDecimal, val currency: String) : Parcelable {

  /**
   * Together with component2, this lets callers destructure a balance, as in `val (funds,
   * currency) = balance`.
   */
  operator fun component1() = availableFunds

  operator fun component2() = currency

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The BigDecimal goes through Java serialization; the Creator casts it back to a non-null
    // BigDecimal.
    out.writeSerializable(availableFunds)
    out.writeString(currency)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BalanceOverview) return false
    if (availableFunds != other.availableFunds) return false
    if (currency != other.currency) return false
    return true
  }

  /**
   * Combines both fields with the factor 31, matching equals, which compares the same two fields.
   */
  override fun hashCode(): Int {
    var result = availableFunds.hashCode()
    result = 31 * result + currency.hashCode()
    return result
  }

  override fun toString(): String =
      "BalanceOverview(" +
          "availableFunds=$availableFunds, " +
          "currency=$currency" +
          ")"

  private class BalanceOverviewCreator : Parcelable.Creator<BalanceOverview> {

    /**
     * Reads in write order; the !! throws if the currency string in the parcel is null.
     */
    override fun createFromParcel(source: Parcel): BalanceOverview = BalanceOverview(
        source.readSerializable() as BigDecimal,
        source.readString()!!
    )

    override fun newArray(size: Int): Array<out BalanceOverview?> = arrayOfNulls(size)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<BalanceOverview> = BalanceOverviewCreator()
  }
}

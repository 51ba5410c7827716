/*
 * A RecyclerView adapter that shows AccountOverview rows, picking one of three holder kinds from
 * each item's account type. getItemViewType maps regular, credit and savings to the codes 1, 2 and
 * 3. onCreateViewHolder turns a code back into a layout and a holder. onBindViewHolder hands each
 * holder the relay for its kind, so row clicks surface through the matching get…Clicks observable.
 */
package accounts.overview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.loader.IndexedProvider
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import overview.OverviewLayouts

internal class AccountsAdapter : RecyclerView.Adapter<OverviewViewHolder>(), IndexedProvider<AccountOverview> {

  /**
   * Each relay carries the String values that rows of one kind emit; a subscriber sees only values
   * pushed after it subscribes.
   */
  private val regularClicks = PublishRelay.create<String>()
  private val creditClicks = PublishRelay.create<String>()
  private val savingsClicks = PublishRelay.create<String>()

  var accounts: List<AccountOverview> = emptyList()
    set(accounts) {
      field = accounts
      notifyDataSetChanged()
    }

  override fun getItemCount(): Int = accounts.size

  /**
   * These codes must stay in step with the branches of onCreateViewHolder, which throws for any
   * code other than 1, 2 or 3.
   */
  override fun getItemViewType(position: Int): Int = when (accounts[position].accountTypeOverview) {
    is AccountTypeOverview.RegularOverview -> 1
    is AccountTypeOverview.CreditOverview -> 2
    is AccountTypeOverview.SavingsOverview -> 3
  }

  override fun get(position: Int): AccountOverview = accounts[position]

  fun getRegularClicks(): Observable<String> = regularClicks

  fun getCreditClicks(): Observable<String> = creditClicks

  fun getSavingsClicks(): Observable<String> = savingsClicks

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = parent.context.let { context ->
    val layout = when (viewType) {
      // Regular and credit rows share one layout and differ only in their holder class; savings
      // rows get their own layout.
      3 -> OverviewLayouts.savingsItemLayout
      else -> OverviewLayouts.accountItemLayout
    }
    val view = LayoutInflater.from(context).inflate(layout, parent, false)
    when (viewType) {
      1 -> MultiCurrencyAccountView(view)
      2 -> CreditAccountView(view)
      3 -> SavingsGoalViewHolder(view)
      else -> throw NotImplementedError("Unhandled view type $viewType")
    }
  }

  override fun onBindViewHolder(holder: OverviewViewHolder, position: Int) {
    val account = accounts[position]
    // The relay is chosen by holder class, so clicks from each row kind reach only that kind's
    // observable.
    val clicks = when (holder) {
      is MultiCurrencyAccountView -> regularClicks
      is CreditAccountView -> creditClicks
      is SavingsGoalViewHolder -> savingsClicks
    }
    holder.bind(account, clicks)
  }
}

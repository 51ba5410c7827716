/*
 * Sealed base for the account list rows; bind fills a row from one account and gives it the
 * consumer for its clicks.
 */
package accounts.overview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer

sealed class OverviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  abstract fun bind(account: AccountOverview, clicks: Consumer<String>)
}

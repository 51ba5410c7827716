/*
 * A view holder for one transaction details info row. It renders a TransactionDetailsInfoViewState
 * into three text views: a title from a string resource, the content, and an optional extra line.
 */
package app.factories.wire

import android.view.View
import android.widget.TextView
import app.common.ValueConsumer
import app.listplugin.PluginViewHolder
import app.loading.bindView
import overview.R

class TransactionDetailsInfoView internal constructor(rootView: View) : PluginViewHolder(rootView),
    ValueConsumer<TransactionDetailsInfoViewState> {

    private val titleView: TextView by bindView(R.id.transaction_details_info_title)

    private val contentView: TextView by bindView(R.id.transaction_details_info_content)

    private val extraInfoView: TextView by bindView(R.id.transaction_details_info_extra_info)

    override fun accept(viewState: TransactionDetailsInfoViewState) {
        titleView.setText(viewState.titleRes)
        contentView.text = viewState.content
        // Visibility is set in both branches, so the holder stays correct when accept runs again
        // with another state. A null extraInfo takes no space because the line is GONE.
        if (viewState.extraInfo != null) {
            extraInfoView.visibility = View.VISIBLE
            extraInfoView.text = viewState.extraInfo
        } else {
            extraInfoView.visibility = View.GONE
        }
    }
}

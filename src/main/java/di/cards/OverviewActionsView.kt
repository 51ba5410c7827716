/*
 * List plugin view holder for the four overview action buttons. It exposes each button's clicks as
 * an observable for the presenter's bindings and shows or hides the buttons according to each
 * accepted view state.
 */
package di.cards

import android.view.View
import app.listplugin.PluginViewHolder
import app.loading.ViewClickObservable
import app.loading.bindView
import io.reactivex.Observable
import overview.R

public class OverviewActionsView(
    rootView: View
) : PluginViewHolder(rootView),
    OverviewActionsScreen {

    private val topupView: View by bindView(R.id.topup)

    private val repayView: View by bindView(R.id.repay)

    private val withdrawView: View by bindView(R.id.withdraw)

    private val requestMoneyView: View by bindView(R.id.requestMoney)

    override fun observeTopupClicks(): Observable<Unit> {

        // Every call wraps the view in a new ViewClickObservable rather than reusing one.
        return topupView.let(::ViewClickObservable)
    }

    override fun observeRepayClicks(): Observable<Unit> {

        return repayView.let(::ViewClickObservable)
    }

    override fun observeRequestMoneyClicks(): Observable<Unit> {

        return requestMoneyView.let(::ViewClickObservable)
    }

    override fun observeWithdrawClicks(): Observable<Unit> {

        return withdrawView.let(::ViewClickObservable)
    }

    /**
     * Each flag is applied independently. True makes the button VISIBLE, and false makes it GONE
     * so it takes no layout space. A state with all four flags false hides every button.
     */
    override fun accept(viewState: OverviewActionsViewState) {

        topupView.visibility = when {
            viewState.moneyTopupEnabled -> View.VISIBLE
            else -> View.GONE
        }

        repayView.visibility = when {
            viewState.creditRepayEnabled -> View.VISIBLE
            else -> View.GONE
        }

        withdrawView.visibility = when {
            viewState.moneyWithdrawEnabled -> View.VISIBLE
            else -> View.GONE
        }

        requestMoneyView.visibility = when {
            viewState.moneyRequestEnabled -> View.VISIBLE
            else -> View.GONE
        }
    }

}

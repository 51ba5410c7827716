/*
 * Turns widget repository flags into a stream of WidgetState values. The visibility flag chooses
 * between a fixed DISABLED value and a combined stream of promoted card ids, the card-promotion
 * flag and the alias flag. toWidgetState reduces that combined stream to a single state.
 */
package app.widget5

import app.router.StreamProvider
import app.widget4.WidgetRepository
import b40.o_2
import b50.e_2
import com.belleto.mobile.business.widget.root.WidgetState

class WidgetStateSource(
    private val widgetRepository: WidgetRepository
) : StreamProvider<o_2<WidgetState>> {

    override fun invoke(): o_2<WidgetState> = widgetRepository.isWidgetVisible()
        .J()
        .j1 { hasEnrolledAccounts ->
            createStateStream(hasEnrolledAccounts)
        }
        
    private fun createStateStream(
        hasEnrolledAccounts: Boolean
    ) : o_2<WidgetState> {
        // Only the second and third combined values are used: the card-promotion flag becomes
        // showBalances and the alias flag becomes loading. The card ids are ignored.
        if (hasEnrolledAccounts) {
            return e_2.b(
                widgetRepository.promotedCardIds.J(),
                widgetRepository.isCardPromoted(),
                widgetRepository.isAliasEnabled().J()
            ) .w0 { (_, showBalances, loading) -> toWidgetState(showBalances, loading) }
                // the first combined emission is dropped and ENABLED is emitted instead
                .X0(1)
                .D0(o_2.t0(WidgetState.ENABLED))
        }
        return o_2.t0(WidgetState.DISABLED)
    }

    private fun toWidgetState(
        showBalances: Boolean,
        inProgress: Boolean
    ) = when {
        // Loading takes priority: (showBalances true, loading true) gives LOADING, and (true,
        // false) gives SHOWING_BALANCES.
        inProgress -> WidgetState.LOADING
        showBalances -> WidgetState.SHOWING_BALANCES
        else -> WidgetState.NOT_SHOWING_BALANCES
    }
}

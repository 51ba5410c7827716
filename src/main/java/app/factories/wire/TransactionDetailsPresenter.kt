package app.factories.wire

import app.listplugin.ViewStatePresenter
import app.session3.SessionRepository
import app.overview4.EnrichedTransaction
import account.selection.AccountSummary
import b40.o_2
import functional.util.Optional
import io.reactivex.functions.BiFunction

class TransactionDetailsPresenter internal constructor(
    private val interactor: SessionRepository
) : ViewStatePresenter<Any, TransactionDetailsInfoViewState>() {

    override fun initViewStates() {
        val transactionStream = interactor.observeConfig()
        val accountSummaryStream = interactor.getAccountSummary().T()
        // Combines the latest transaction with the latest account summary
        val infoListStream = o_2.q(
            transactionStream,
            accountSummaryStream,
            CombineFunction<EnrichedTransaction, Optional<AccountSummary>, List<TransactionDetailsInfoViewState>>()
        )
        // Each combined emission replaces the whole info list.
        bind(infoListStream)
    }

    /**
     * Generic only to fit BiFunction. The casts rely on initViewStates passing EnrichedTransaction and
     * Optional<AccountSummary>; another first argument throws ClassCastException.
     */
    class CombineFunction<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {

        @Suppress("UNCHECKED_CAST")
        override fun apply(transactionActual: T1, accountSummary: T2): R {
            return toInfoList(
                transactionActual as EnrichedTransaction,
                accountSummary as Optional<AccountSummary>
            ) as R
        }
    }
}

/*
 * Exposes one transaction, looked up by its id, to the session screen, and derives the summary of
 * the account that the transaction belongs to. The transaction stream is built once at
 * construction and stored in a field. As a result, observeConfig and observeSessionState read from
 * that same shared stream and do not call observeTransaction again.
 */
package com.belleto.mobile.business.overview.plugins.transaction.info

import account.selection.AccountDataSource
import account.selection.AccountSummary
import app.overview4.EnrichedTransaction
import app.router.ResultMapper
import app.router.RouterInteractor
import app.session3.SessionRepository
import app.session3.SessionScreen
import b40.o_2
import b40.w_2
import app.replay.replayingShare
import functional.util.Absent
import functional.util.Optional
import functional.util.presentValuesOfSingle

class TransactionDetailsInfoInteractorImpl(
    private val accountRepository: AccountDataSource,
    private val transactionId: String,
    private val observeTransaction: ResultMapper<String, o_2<Optional<EnrichedTransaction>>>
) : RouterInteractor<SessionScreen>(), SessionRepository {

    private val transactionStream: o_2<EnrichedTransaction> = observeTransaction(transactionId)
        .presentValuesOfSingle()
        .let { o_2.from(it.replayingShare()) }

    override fun observeSessionState(): w_2<Optional<AccountSummary>> =
        transactionStream.a0().t(::loadAccountSummary)

    override fun observeConfig(): o_2<EnrichedTransaction> =
        transactionStream

    /**
     * A transaction without an accountId yields w_2.z(Absent), and the account repository is not
     * queried for it.
     */
    private fun loadAccountSummary(transaction: EnrichedTransaction): w_2<Optional<AccountSummary>> {
        return transaction.accountId?.let { accountRepository.observeAccountSummary(it) }
            ?.a0()
            ?: w_2.z(Absent)
    }
}

/*
 * Picks, from the account selection at construction, the transaction repository the holder
 * exposes: a selected single account gets the detailed repository, and no account gets the
 * combined one.
 */
package featuremodule

import accountselection.AccountSelection
import accountselection.AccountSelectionView
import app.inject.bindings.TransactionRepositoryHolder
import transaction.overview.CombinedTransactionRepository
import transaction.overview.DetailedTransactionRepository

class PluginDetailsViewModel constructor(
    pluginActions: AccountSelectionView,
    detailedRepository: DetailedTransactionRepository,
    combinedRepository: CombinedTransactionRepository
) : TransactionRepositoryHolder(
    singleTransactionRepository = when (pluginActions.selectedAccount) {
        is AccountSelection.SingleAccount -> detailedRepository
        AccountSelection.NoAccount -> combinedRepository
    }
)

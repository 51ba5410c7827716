package authentication.lorsalin

import transaction.overview.inTransaction

/**
 * The database's holder under the name that the alias repository (app.alias3.AliasRepository)
 * calls: transaction runs its block in one transaction of the app's database, committed only when
 * the block returns normally (transaction.overview.inTransaction).
 */
object DatabaseHolder {
    fun transaction(block: () -> Unit) = inTransaction(block)
}

package app.di.transactiondetails

import io.reactivex.Observable

interface CategoryPicker {

    fun selectTransaction(transactionId: Long)

    fun dismissPicker()

    /**
     * Each emitted item may have either or both fields null.
     */
    fun observeCategories(): Observable<TransactionDetailsCategoryInfo>
}

package functional.util

import io.reactivex.disposables.CompositeDisposable

object CardsFilters {

    /**
     * A composite that is already disposed: a holder starts detached with it.
     */
    fun disposedCompositeDisposable(): CompositeDisposable = CompositeDisposable().apply { dispose() }
}

package app.common

import io.reactivex.disposables.Disposable

/**
 * A view with no layout of its own (it renders into its screen's views, such as the toolbar): a
 * BaseView whose subscriptions end with it.
 */
open class BasePureView : BaseView() {

    /** Keeps the subscription until this view is destroyed. */
    fun Disposable.autoDispose() = addDisposable(this)
}

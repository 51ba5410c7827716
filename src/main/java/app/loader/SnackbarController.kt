/*
 * Shows at most one SnackbarMessage on the root view at a time. Its action clicks feed one shared
 * subject, with each click replaced by the action type given to show. If shouldSkipShow accepts
 * the current snackbar, show keeps it and only rebinds its clicks. Otherwise show dismisses it,
 * then creates, renders and shows a new one.
 */
package app.loader

import android.view.View
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import app.pubsub.PublishSubject

class SnackbarController(
    private val rootView: View
) {
    /**
     * Outlives each snackbar, so subscribers keep receiving clicks across replacements.
     */
    private val actionClickSubject = PublishSubject.create<Any>()
    val actionClickStream: Observable<Any>
        get() = actionClickSubject

    fun actionClicks(): Observable<Unit> = actionClickStream.map {}

    private var snackbar: SnackbarMessage? = null
    /**
     * Starts disposed, so dismiss can dispose it before any snackbar has been shown.
     */
    private var clickDisposable: Disposable = Disposables.disposed()

    fun show(
        shouldSkipShow: (SnackbarMessage) -> Boolean = { false },
        actionClickType: Any = Unit,
        render: (SnackbarMessage) -> Unit
    ) {
        val currentSnackbar = snackbar
        if (currentSnackbar != null && shouldSkipShow(currentSnackbar)) {
            // Re-subscribe the current snackbar's clicks with the new action type.
            clickDisposable.dispose()
            clickDisposable = snackbar
                ?.clicks()
                ?.map(ValueMapper(actionClickType))
                ?.subscribe(actionClickSubject::onNext)
                ?: return
            return
        }

        dismiss()

        val newSnackbar = SnackbarMessage.create(rootView)
        // render runs before show, so the message is fully configured before it appears.
        render(newSnackbar)
        newSnackbar.show()
        clickDisposable = newSnackbar
            .clicks()
            .map(ValueMapper(actionClickType))
            .subscribe(actionClickSubject::onNext)
        // Stored last; the next show call passes this instance to shouldSkipShow.
        snackbar = newSnackbar
    }

    /** show in the form the cards list calls it: the message set up, then the snackbar itself adjusted. */
    fun show(snackbarConfigurator: (SnackbarMessage) -> Unit, presentationCustomizer: (SnackbarMessage) -> Unit) =
        show(render = { snackbarConfigurator(it); presentationCustomizer(it) })

    fun dismiss() {
        clickDisposable.dispose()
        snackbar?.dismiss()
        snackbar = null
    }

    /** dismiss and actionClicks under the names the views call them by. */
    fun dismissSnackbar() = dismiss()

    fun dismissCurrent() = dismiss()

    fun observeActionClicks(): Observable<Unit> = actionClicks()
}

package app.loading

import android.view.View
import io.reactivex.disposables.Disposable

/** [ClickGuard]'s disposeOnDetach, under the top-level name that the views import. */
fun Disposable.disposeOnDetach(view: View) = with(ClickGuard) { disposeOnDetach(view) }

/** disposeOnDetach under the name that the account preferences' menu item calls it by. */
fun Disposable.bindClickDisposable(view: View) = disposeOnDetach(view)

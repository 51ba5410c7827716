/*
 * Turns clicks on one MenuItem into Unit emissions. On subscription a listener is created, given
 * to the observer as its disposable and then set on the item. Disposing removes the listener
 * again.
 */
package app.loading

import android.view.MenuItem
import android.view.View
import b40.o_2 as Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import analytics.Analytics
import analytics.ViewType2

class MenuItemClickObservable(
    private val menuItem: MenuItem, private val rootView: View
) : Observable<Unit>() {

    override fun f1(observer: b40.u_2<in Unit>) {
        if (!checkMainThread(observer)) return
        val listener = MenuItemClickListener(
            menuItem, rootView, observer
        )
        // The observer receives the disposable before the listener is installed, so it can dispose
        // before any click arrives.
        observer.onSubscribe(listener)
        menuItem.setOnMenuItemClickListener(listener)
    }

    private class MenuItemClickListener(
        private val menuItem: MenuItem,
        private val rootView: View,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), MenuItem.OnMenuItemClickListener {

        override fun onDispose() {
            menuItem.setOnMenuItemClickListener(null)
        }

        override fun onMenuItemClick(item: MenuItem): Boolean {

            // After disposal the click is left unconsumed by returning false.
            if (isDisposed) return false

            // The flag is shared through ClickGuard and cleared here, with ClickGuard.resetGuard
            // posted to the view, so clicks seen while it is false are consumed without emitting.
            if (ClickGuard.clickAllowed) {
                ClickGuard.clickAllowed = false
                rootView.post(ClickGuard.resetGuard)

                val context = rootView.context
                // Analytics errors are swallowed so they never block the emission.
                try {
                    Analytics[context].track(item.itemId, ViewType2.VIEW)
                } catch (e: Exception) {
                }

                observer.onNext(Unit)
            }

            return true
        }
    }
}

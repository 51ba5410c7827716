/*
 * An Rx Action that detaches a global layout listener from the root's ViewTreeObserver when run,
 * for example when the Disposable wrapping it is disposed.
 */
package discovery

import android.view.ViewGroup
import android.view.ViewTreeObserver
import io.reactivex.functions.Action

class RemoveLayoutListenerAction(
    private val root: ViewGroup,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener
) : Action {

    override fun run() {
        root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

}

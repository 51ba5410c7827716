/*
 * Renders DiscoveryViewState onto the parent of this view. A non-null request installs a
 * DiscoveryLayoutListener on that parent, registers the listener's removal in disposables, and
 * runs the listener once straight away. A null request hides any overlay still shown and clears
 * disposables. Feature keys sent into featureKeySubject by the overlay's tap and back handlers
 * reach the presenter through observeDiscoveryAcknowledgements.
 */
package discovery

import android.view.ViewGroup
import app.common.BaseView
import com.belleto.mobile.app.discovery.FeatureDiscoveryOverlayView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import lv.belleto.mobile.R

class DiscoveryViewImpl(
    internal val backClicks: Observable<Unit>
) : BaseView(), DiscoveryView {

    internal val featureKeySubject = m9.c_2.E1<String>()
    /**
     * Holds at most the removal of one layout listener, because accept clears it before adding;
     * clearing it detaches that listener from the root.
     */
    internal val disposables = CompositeDisposable()

    override fun observeDiscoveryAcknowledgements(): Observable<String> {
        return featureKeySubject
    }

    /**
     * Clearing here removes any layout listener still attached to the parent.
     */
    override fun onDestroyed() {
        disposables.clear()
    }

    override fun accept(viewState: DiscoveryViewState) {
        val request = viewState.request
        if (request != null) {
            val featureKey = request.featureKey
            val anchorViewId = request.discoveredFeatureViewId
            val xOffset = request.title
            val yOffset = request.description

            val rootView = view.parent as? ViewGroup
                ?: throw IllegalStateException("Root view missing or not a ViewGroup")

            val layoutListener = DiscoveryLayoutListener(
                hierarchyRoot = rootView,
                anchorViewId = anchorViewId,
                presenter = this,
                featureKey = featureKey,
                xOffset = xOffset,
                yOffset = yOffset
            )
            rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

            // Ensure this old listener is removed, in case we previously had a stale request.
            disposables.clear()
            disposables.add(
                Disposables.fromAction(RemoveLayoutListenerAction(rootView, layoutListener))
            )

            // Running the listener at once covers an anchor that is already laid out, without
            // waiting for the next layout pass.
            layoutListener.onGlobalLayout()
        } else {
            val rootView = view.parent as? ViewGroup
                ?: throw IllegalStateException("Root view missing or not a ViewGroup")

            rootView
                .findViewById<FeatureDiscoveryOverlayView>(R.id.feature_discovery_overlay)
                ?.also {
                    // We no longer need to listen to the layout anymore
                    disposables.clear()

                    val overlayLayout = rootView.findViewById<ViewGroup>(R.id.feature_discovery_root_view)!!
                    it.hide(RemoveOverlayAction(rootView, overlayLayout))
                }
        }
    }

}

/*
 * Shows fingerprint authentication inside a host layout and exposes cancel and authentication
 * events as streams. onAttach looks for the container by the id given at construction, starting
 * from the parent of the root view. If it finds it, it hides the container's existing children,
 * inflates the fingerprint layout into it and keeps the swirl and text views for later updates;
 * onDetach undoes this. accept draws each state's last event into those views and starts or stops
 * repository authentication depending on the state.
 */
package app.biometric6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.biometric4.BiometricAuthResult as BiometricAuthEvent
import app.biometric4.BiometricRepository
import biometricui.R
import com.mattprecious.swirl.SwirlView
import app.common.BaseView
import functional.util.Optional
import functional.getOrThrow

class BiometricFingerprintPresenter(
        private val biometricRepository: BiometricRepository,
        embeddedViewId: Optional<Int>
) : BaseView(), BiometricAuthView {

    /**
     * Null until onAttach has inflated the layout, so accept skips instruction updates before
     * attach or when the container was missing.
     */
    private var instructionViews: Pair<SwirlView, TextView>? = null

    /**
     * Resolved once from the optional id when the presenter is constructed, and used by both
     * onAttach and onDetach to find the same container.
     */
    private val containerId = embeddedViewId.getOrThrow()

    private val cancelStream = m9.c_2.E1<Unit>()
    private val authEventStream = m9.c_2.E1<BiometricAuthEvent>()
    private var subscription: f40.c_2 = f40.d_2.a()

    override fun onAttach() {
        val containerView = (rootView.parent as? ViewGroup)
                ?: throw IllegalStateException("Root view missing or not a ViewGroup")

        val biometricAuthLayout = containerView.findViewById<ViewGroup>(containerId)

        // With no container nothing is inflated; a cancel is pushed instead, so the missing layout
        // shows up through observeCancelClicks.
        if (biometricAuthLayout != null) {
            /*
             * Hide all of the top level children.
             */
            for (index in 0 until biometricAuthLayout.childCount) {
                biometricAuthLayout.getChildAt(index).visibility = View.GONE
            }

            /*
             * Inflate the biometric authentication layout.
             */
            val layoutInflater = LayoutInflater.from(context)
            // attachToRoot is true, so the inflated layout is added to the container; onDetach
            // later removes the view with id captureRoot and shows the hidden children again.
            layoutInflater.inflate(R.layout.biometric_auth, biometricAuthLayout, true)

            val swirlView = biometricAuthLayout.findViewById<SwirlView>(R.id.swirlView)!!
            val textView = biometricAuthLayout.findViewById<TextView>(R.id.text)!!

            instructionViews = swirlView to textView
        } else {
            cancelStream.c(Unit)
        }
    }

    override fun onDetach() {
        val containerView = (rootView.parent as? ViewGroup)
                ?: throw IllegalStateException("Root view missing or not a ViewGroup")

        val biometricAuthLayout = containerView.findViewById<ViewGroup>(containerId)

        if (biometricAuthLayout != null) {
            biometricAuthLayout.findViewById<View>(R.id.captureRoot)?.also(biometricAuthLayout::removeView)

            for (index in 0 until biometricAuthLayout.childCount) {
                biometricAuthLayout.getChildAt(index).visibility = View.VISIBLE
            }
        }
    }

    override fun accept(viewState: BiometricAuthViewState) {
        instructionViews?.let {
            context.showInstructions(viewState.lastReceivedAuthEvent, it)
        }

        val signature = viewState.signature

        // A new authentication starts only when a signature exists, scanning is requested and
        // subscription.f() returns true; the repository stream is connected to authEventStream
        // through b1 and registered with the base view.
        if (signature != null && viewState.scanBiometrics && subscription.f()) {
            subscription = b40.o_2.from(biometricRepository.authenticate(signature))
                    .b1(authEventStream)

            addDisposable(subscription)
        }

        // This check runs after the start block, so a state with scanning off calls h() on
        // whichever subscription is current.
        if (!viewState.scanBiometrics) {
            subscription.h()
        }
    }

    override fun observeCancelClicks(): b40.o_2<Unit> = cancelStream

    override fun observeAuthenticationEvents(): b40.o_2<BiometricAuthEvent> = authEventStream
}

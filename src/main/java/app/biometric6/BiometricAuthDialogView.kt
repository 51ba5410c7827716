/*
 * Shows the biometric prompt as a bottom-sheet dialog built from its own layout and runs the scan
 * through the repository. The first state that carries prompt texts inflates the sheet, fills the
 * title, subtitle and description, and keeps the icon and instruction views. Every render after
 * that updates the instructions from the last auth event. Scan results go into authEventStream and
 * cancel taps go into cancelClicks, and the presenter reads both through the two observe methods.
 * The scan handle is kept in a field so that its f() check decides whether a new scan starts, and
 * h() is called on it once the state turns scanning off.
 */
package app.biometric6

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import app.biometric4.BiometricAuthResult
import app.biometric4.BiometricRepository
import app.common.BaseView
import app.loading.DialogView
import b40.o_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mattprecious.swirl.SwirlView
import security.biometric.BiometricAuthLayout
import security.biometric.BiometricAuthViewIds

class BiometricAuthDialogView(
    private val biometricRepository: BiometricRepository,
) : BaseView(), BiometricAuthView, DialogView {

    override var disposable: io.reactivex.disposables.Disposable = f40.d_2.a()
    override var dialog: Dialog? = null
    private lateinit var instructionViews: Pair<SwirlView, TextView>
    private val cancelClicks: m9.c_2<Unit> = m9.c_2.E1()
    /** The cancel clicks under the name that the sheet's cancel listeners emit on. */
    internal val cancelClicksSubject: m9.c_2<Unit> get() = cancelClicks
    private val authEventStream: m9.c_2<BiometricAuthResult> = m9.c_2.E1()

    private var biometricScanDisposable: f40.c_2 = f40.d_2.a()

    override fun render(viewState: BiometricAuthViewState) {
        if (dialog == null) {
            val information = viewState.information
            if (information != null) {
                check(dialog == null) { "New dialog can only be rendered once" }
                val hostContext = context
                val bottomSheetDialog = BottomSheetDialog(hostContext)
                val container = LayoutInflater.from(hostContext)
                    .inflate(BiometricAuthLayout.biometric_auth_dialog, null, false) as ViewGroup
                val resources = container.resources
                // Resource-based texts have no subtitle, so their triple always has null in the
                // middle. Text-based ones resolve all three parts through the resources.
                val (titleText, descriptionText, subtitleText) = when (information) {
                    is BiometricPromptTexts.ResourceInformation -> Triple(
                        resources.getString(information.titleResId),
                        information.descriptionResId?.let {
                            resources.getString(it)
                        },
                        null,
                    )
                    is BiometricPromptTexts.TextInformation -> Triple(
                        information.getTitle(resources),
                        information.getDescription(resources),
                        information.getSubtitle(resources),
                    )
                }
                container.findViewById<TextView>(BiometricAuthViewIds.title)
                    ?.text = titleText
                // Views whose text is null are hidden, so a ResourceInformation prompt never shows
                // its subtitle line.
                container.findViewById<TextView>(BiometricAuthViewIds.subtitle)
                    ?.apply {
                        text = subtitleText
                        isVisible = subtitleText != null
                    }
                container.findViewById<TextView>(BiometricAuthViewIds.description)
                    ?.apply {
                        text = descriptionText
                        isVisible = descriptionText != null
                    }
                // Both lookups are asserted non-null, so the layout must contain both ids. The
                // pair is kept so that later renders, which skip inflation, can still update the
                // instructions.
                instructionViews = (container.findViewById<SwirlView>(BiometricAuthViewIds.fingerprint_icon)!!)
                    .to(
                        container.findViewById<TextView>(BiometricAuthViewIds.instruction_text)!!
                    )
                bottomSheetDialog.setContentView(container)
                // Cancelling the sheet and pressing the cancel button both emit the same Unit on
                // cancelClicks, so the presenter cannot tell the two apart.
                bottomSheetDialog.setOnCancelListener { cancelClicks.accept(Unit) }
                container.findViewById<Button>(BiometricAuthViewIds.cancel_button)
                    ?.setOnClickListener { cancelClicks.accept(Unit) }
                bottomSheetDialog.showUntilViewDetached()
            }
        }

        // This runs on every render, not only the first, so the instruction text follows each new
        // auth event, including the null event the presenter sends to clear a help message.
        context.showInstructions(viewState.lastReceivedAuthEvent, instructionViews)
        val signature = viewState.signature
        // A scan starts only when the state has a signature, asks for scanning, and the f() check
        // on the stored scan handle passes. Its results are fed into authEventStream.
        if (signature != null && viewState.scanBiometrics && biometricScanDisposable.f()) {
            val fetchSignatureDisposable = b40.o_2.from(biometricRepository.authenticate(signature))
                .b1(authEventStream)
            // The handle is registered with the view's disposables and also kept in a field, so
            // that the h() call below can target this one scan.
            addDisposable(fetchSignatureDisposable)
            biometricScanDisposable = fetchSignatureDisposable
        }

        // The presenter sets scanning off after Authenticated or Failed, or when the resumed state
        // reports false, and h() is then called on the stored scan handle.
        if (!viewState.scanBiometrics) {
            biometricScanDisposable.h()
        }
    }

    override fun observeCancelClicks(): o_2<Unit> = cancelClicks

    override fun observeAuthenticationEvents(): o_2<BiometricAuthResult> = authEventStream
}

/*
 * Android view for the wallet registration screen: it exposes button clicks as observables and
 * renders each WalletOnboardingRegistrationViewState. Rendering toggles the loader, the retry
 * controls, the not-eligible complete button and a shared error panel. The retryable and fatal
 * branches write into the same title and description views.
 */
package app.wallet.registration

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.common.BaseView
import app.device2.ActivityExecutor
import app.device3.RootDetection
import app.factories.AppStrings
import app.factories.ViewIds
import app.loading.ViewClickObservable
import app.loading.bindView
import app.loading.setLightStatusBar
import app.security.RootDetectionStrings
import com.belleto.mobile.business.cards.wallet.onboarding.registration.RegistrationError
import i4.e_2
import io.reactivex.Observable

class RegistrationViewImpl(
    private val activityManager: ActivityExecutor
) : BaseView(), RegistrationViewEvents {

    /**
     * Shown only while loading is true; every error state built by toViewState keeps loading
     * false, so the loader hides when an error appears.
     */
    private val loadingView: View by bindView(ViewIds.walletRegistrationLoading)

    private val retryBtn: Button by bindView(ViewIds.walletRegistrationRetryBtn)

    private val cancelBtn: Button by bindView(ViewIds.walletRegistrationCancelBtn)

    private val notEligibleCompleteBtn: Button by bindView(ViewIds.walletRegistrationNotEligibleCompleteBtn)

    private val notEligibleTitle: TextView by bindView(ViewIds.walletRegistrationNotEligibleTitle)

    private val notEligibleDescription: TextView by bindView(ViewIds.walletRegistrationNotEligibleDescription)

    /**
     * Container of the retry controls, toggled only by whether retryableError is set.
     */
    private val retryViews: View by bindView(ViewIds.walletRegistrationRetryViews)

    /**
     * Shared error panel, visible when either error is present; see the check at the end of
     * accept.
     */
    private val errorInformationViews: View by bindView(ViewIds.walletRegistrationErrorInformationViews)

    // The not-eligible complete button is what gets shown for fatal errors
    private val unsupportedDeviceViews by lazy {
        notEligibleCompleteBtn
    }

    override fun onViewCreated() {
        setLightStatusBar()
    }

    /**
     * Each call wraps the button in a new ViewClickObservable; the presenter merges these clicks
     * with cancel clicks to finish onboarding.
     */
    override fun observeCompleteByNotEligibleClicks(): Observable<Unit> {
        return ViewClickObservable(notEligibleCompleteBtn)
    }

    override fun observeCancelClicks(): Observable<Unit> {
        return ViewClickObservable(cancelBtn)
    }

    /**
     * Clicks here make the presenter subscribe to the registration stream again.
     */
    override fun observeRetryWalletRegistrationClicks(): Observable<Unit> {
        return ViewClickObservable(retryBtn)
    }

    /**
     * Every visibility is set explicitly for each state, so no earlier visibility carries over.
     * The title and description keep the last text written, since they are not cleared when no
     * error is present.
     */
    override fun accept(viewState: WalletOnboardingRegistrationViewState) {
        loadingView.visibility = if (viewState.loading) View.VISIBLE else View.GONE

        val retryableError = viewState.retryableError
        if (retryableError == null) {
            retryViews.visibility = View.GONE
        } else {
            retryViews.visibility = View.VISIBLE

            // NetworkProblem is matched by type, GoogleServicesNotAvailable by equality, and any
            // other Throwable falls to the generic texts.
            when (retryableError) {
                is RegistrationError.NetworkProblem -> {
                    notEligibleTitle.setText(AppStrings.networkErrorTitle)

                    notEligibleDescription.setText(
                        when (retryableError.getType()) {
                            RegistrationError.NetworkProblemType.TRANSFER_PROBLEM, RegistrationError.NetworkProblemType.SERVER_ERROR -> {
                                AppStrings.serverErrorDescription
                            }
                            RegistrationError.NetworkProblemType.NO_NETWORK -> {
                                AppStrings.noNetworkDescription
                            }
                        }
                    )
                }
                RegistrationError.GoogleServicesNotAvailable -> {
                    notEligibleTitle.setText(AppStrings.googleServicesUnavailableTitle)
                    notEligibleDescription.setText(AppStrings.googleServicesUnavailableDescription)

                    // Besides setting the texts, this case runs e_2.m().n(this) through
                    // activityManager, and it does so again for each state carrying this error.
                    activityManager.executeFunctionInActivity { e_2.m().n(this) }
                }
                else -> {
                    notEligibleTitle.setText(AppStrings.genericErrorTitle)
                    notEligibleDescription.setText(AppStrings.genericErrorDescription)
                }
            }
        }

        val fatalError = viewState.fatalError
        if (fatalError == null) {
            // unsupportedDeviceViews is the not-eligible complete button, so a fatal error toggles
            // only that button; the shared panel is handled by the final check.
            unsupportedDeviceViews.visibility = View.GONE
        } else {
            unsupportedDeviceViews.visibility = View.VISIBLE

            // Runs after the retryable branch, so if both errors were set the fatal texts would
            // overwrite the retryable ones.
            when (fatalError) {
                is RegistrationError.UnsupportedDevice -> {
                    notEligibleTitle.setText(AppStrings.unsupportedDeviceTitle)

                    notEligibleDescription.setText(
                        when (val issue = fatalError.getIssue()) {
                            is RegistrationError.DeviceIssue.RootedDevice -> {
                                // Every RootDetection value maps to its own RootDetectionStrings
                                // entry; because this is an expression the when must stay
                                // exhaustive, so a new value needs a string here.
                                when (issue.getRootDetection()) {
                                    RootDetection.ROOTED_DEVICE -> RootDetectionStrings.rootedDevice
                                    RootDetection.ROOTED_DEVICE_BBOX -> RootDetectionStrings.rootedDeviceBbox
                                    RootDetection.ROOTED_DEVICE_BIN -> RootDetectionStrings.rootedDeviceBin
                                    RootDetection.ROOTED_DEVICE_CLOAK_APPS -> RootDetectionStrings.rootedDeviceCloakApps
                                    RootDetection.ROOTED_DEVICE_DANG_APPS -> RootDetectionStrings.rootedDeviceDangApps
                                    RootDetection.ROOTED_DEVICE_MGM_APPS -> RootDetectionStrings.rootedDeviceMgmApps
                                    RootDetection.ROOTED_DEVICE_SU -> RootDetectionStrings.rootedDeviceSu
                                    RootDetection.ROOTED_DEVICE_DANG_PROPS -> RootDetectionStrings.rootedDeviceDangProps
                                    RootDetection.ROOTED_DEVICE_TEST_KEYS -> RootDetectionStrings.rootedDeviceTestKeys
                                    RootDetection.ROOTED_DEVICE_ALCATEL -> RootDetectionStrings.rootedDeviceAlcatel
                                    RootDetection.ROOTED_DEVICE_MEMORY -> RootDetectionStrings.rootedDeviceMemory
                                    RootDetection.ROOTED_DEVICE_PROC -> RootDetectionStrings.rootedDeviceProc
                                    RootDetection.ROOTED_DEVICE_STRINGS -> RootDetectionStrings.rootedDeviceStrings
                                    RootDetection.ROOTED_DEVICE_FILES -> RootDetectionStrings.rootedDeviceFiles
                                    RootDetection.ROOTED_CONNECTION -> RootDetectionStrings.rootedConnection
                                    RootDetection.ROOTED_STACKTRACE -> RootDetectionStrings.rootedStacktrace
                                    RootDetection.ROOTED_DEBUGGABLE -> RootDetectionStrings.rootedDebuggable
                                    RootDetection.ROOTED_BOOTLOADER -> RootDetectionStrings.rootedBootloader
                                }
                            }
                            // A device issue with no specific cause gets the general
                            // unsupported-device description.
                            RegistrationError.DeviceIssue.Unknown -> {
                                AppStrings.unsupportedDeviceDescription
                            }
                        }
                    )
                }
                else -> {
                    notEligibleTitle.setText(AppStrings.genericErrorTitle)
                    notEligibleDescription.setText(AppStrings.genericErrorDescription)
                }
            }
        }

        // For example, a state with only retryableError set shows the panel together with the
        // retry views. A state with neither error hides it, so the initial loading state shows
        // only the loader.
        val showErrors = viewState.retryableError != null || viewState.fatalError != null
        errorInformationViews.visibility = if (showErrors) View.VISIBLE else View.GONE
    }
}

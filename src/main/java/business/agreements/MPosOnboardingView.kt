package business.agreements

import android.content.Intent

/** What the agreements' node shows for its interactor: the mPOS onboarding, the pairing sheet, the apps. */
interface MPosOnboardingView {

    fun showMPosOnboarding()

    fun showBottomSheetDialog()

    fun removeBottomSheetDialogs()

    fun launchApp(packageName: String, onResult: (Intent) -> Unit)

    fun removeMPosOnboarding()

    fun openAppStore(packageName: String)
}

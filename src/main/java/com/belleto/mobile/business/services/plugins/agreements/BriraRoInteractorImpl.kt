package com.belleto.mobile.business.services.plugins.agreements

import app.base.lifecycle.LifecycleListener
import app.factories.core3.SelectedCustomer
import app.router.RouterInteractor
import briraro.ColorResources
import business.agreements.AgreementsData
import business.agreements.MPosOnboardingView
import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.Single
import restore.RestoreCallback
import storage.PreferenceStorage

/**
 * The services agreements' interactor (the mPOS agreement of the selected customer): the rows show
 * while the customer has an agreement; with the mPOS app installed the main action opens it with
 * the agreement, else it shows the mPOS onboarding, whose action opens the app's store page. The
 * second action (the app installed) offers pairing and unpairing in a sheet, each opening the app
 * with the agreement.
 */
class BriraRoInteractorImpl(
    private val agreementsRepository: ColorResources,
    private val selectedCustomer: SelectedCustomer
) : RouterInteractor<MPosOnboardingView>(), PreferenceStorage, LifecycleListener, RestoreCallback {

    override fun observeAgreements(): Observable<AgreementsData> = Observable.combineLatest(
        agreementsRepository.hasAgreementStream(),
        agreementsRepository.observeMPosAppInstalled(),
        { hasAgreement: Boolean, installed: Boolean -> AgreementsData(hasAgreement, installed) }
    )

    override fun getAgreementsQuery(): Single<QueryResult> = agreementsRepository
        .checkMPosAppInstalled()
        .andThen(agreementsRepository.fetchAgreement(selectedCustomer.id))

    override fun onOpenAppClicked() {
        val installed = agreementsRepository.observeMPosAppInstalled().blockingFirst(false)
        if (installed) {
            view.launchApp(agreementsRepository.mPosAppPackageName, agreementsRepository.getInstallIntent())
        } else {
            view.showMPosOnboarding()
        }
    }

    override fun onManageAppClicked() {
        view.showBottomSheetDialog()
    }

    /** The mPOS onboarding's action: the app's store page. */
    override fun onStart() {
        view.removeMPosOnboarding()
        view.openAppStore(agreementsRepository.mPosAppPackageName)
    }

    /** The mPOS onboarding is cancelled. */
    override fun onStop() {
        view.removeMPosOnboarding()
    }

    override fun onRestoreStarted() {
        view.removeBottomSheetDialogs()
    }

    /** A sheet action: pairing hands the agreement to the mPOS app, unpairing takes it back. */
    override fun onRestoreFinished(result: Any) {
        view.removeBottomSheetDialogs()
        when (result) {
            AgreementAction.PAIR ->
                view.launchApp(agreementsRepository.mPosAppPackageName, agreementsRepository.getInstallIntent())
            AgreementAction.UNPAIR ->
                view.launchApp(agreementsRepository.mPosAppPackageName, agreementsRepository.getUninstallIntent())
        }
    }
}

/*
 * Loads services-payment data on activation and hands each resulting screen state to the screen
 * through AliasOnboardingRouter. The stream is built from the repository fetch,
 * ResultToStateMapper and the LoadingState value. Its subscription ends when the interactor
 * deactivates. A success callback reloads the data. Loading-finished, load, back and dismiss
 * events finish the flow through the controller, while close resets it.
 */
package com.belleto.mobile.business.services.alias.onboarding

import app.alias2.AliasOnboardingController
import app.alias2.AliasOnboardingRouter
import app.alias2.AliasOnboardingScreen
import app.alias2.AliasOnboardingView
import app.alias2.ResultToStateMapper
import app.factories.alias.LifecycleObserver
import app.factory.onboarding.LogOutCallback
import app.notifications.NotificationCallback
import app.router.RouterInteractor
import b40.o_2
import functional.util.Either
import functional.util.Optional
import functional.util.safeSubscribe
import navigation.BackListener
import payments2.AliasPaymentStatus
import payments2.ServicesPaymentRepository

class AliasOnboardingInteractorImpl(
  val aliasRepository: ServicesPaymentRepository,
  val listener: AliasOnboardingController
) : RouterInteractor<AliasOnboardingScreen>(),
  AliasOnboardingView,
  NotificationCallback,
  LogOutCallback,
  LifecycleObserver,
  BackListener {

  override fun onActivate2() {
    loadData()
  }

  private inline fun loadData() {
    val mapper = ResultToStateMapper(this)
    val dataStream = aliasRepository.fetchServicesPayment()
      .w(mapper)
      .Z0(o_2.t0(AliasOnboardingState.LoadingState))
    // Each call opens a new subscription, so a reload from onSuccess adds another one, and that
    // one also ends at deactivation.
    dataStream.safeSubscribe(onNext = AliasOnboardingRouter(this)).untilInteractorDeactivated()
  }

  /**
   * Success starts a fresh fetch rather than finishing, so the next state comes from new
   * repository data.
   */
  override fun onSuccess() {
    loadData()
  }

  override fun onLoadingFinished() {
    listener.finish()
  }

  override fun onClose() {
    listener.reset()
  }

  override fun onLoad() {
    listener.finish()
  }

  override fun onBack() {
    listener.finish()
  }

  override fun onDismiss() {
    listener.finish()
  }

  /**
   * States on the data stream: loading, a status that may be absent, or an error holding either a
   * throwable or a list of strings.
   */
  sealed class AliasOnboardingState {
    object LoadingState : AliasOnboardingState()
    class StatusState(val aliasStatus: Optional<AliasPaymentStatus>) : AliasOnboardingState()
    class ErrorState(val error: Either<Throwable, List<String>>) : AliasOnboardingState()
  }

}

/*
 * Turns the onboarding finish request into a stored privacy choice. Each finish event writes SAVE
 * when app services are enabled on the onboarding view, and DO_NOT_SAVE otherwise. Errors are
 * swallowed, and the completion block then sets the payment app id. Separately, data-saving
 * toggles are forwarded as the digitization-in-progress flag.
 */
package com.belleto.mobile.business.privacy.onboarding

import app.onboarding3.PaymentSetupView
import privacy.UserDataSaving
import privacy.UserPrivacyRepository
import app.router.RouterInteractor
import app.privacy.PrivacyScope
import userprivacy.UserPrivacyOnboardingInteractor
import util.subscribeCompletable

internal class UserPrivacyOnboardingInteractorImpl(

  private val onboardingStream: PaymentSetupView,
  private val userPrivacyRepository: UserPrivacyRepository

) : RouterInteractor<PrivacyScope>(), UserPrivacyOnboardingInteractor {

  override fun onActivate() {
    val enableUserDataSaving = onboardingStream.observeFinishRequest()
      .flatMapCompletable {
        // The service check runs when each finish event arrives, not at activation, so a toggle
        // made just before finishing is respected.
        userPrivacyRepository.setUserDataSaving(when {
          onboardingStream.isAppServicesEnabled() -> UserDataSaving.SAVE
          else -> UserDataSaving.DO_NOT_SAVE
        })
      }
      .onErrorComplete()
    addDisposableOnMain(enableUserDataSaving.subscribeCompletable {
      onboardingStream.setPaymentAppId("feature_user_privacy")
    })
  }

  override fun onDataSavingChanged(enabled: Boolean) {
    onboardingStream.setDigitizationInProgress(enabled)
  }
}

/*
 * Presents the stored data-saving flag through a biometric-settings interface. One shared stream
 * of the repository flag feeds observeBiometricEnabled and also supplies the current value for
 * showLoading. showLoading toggles the flag, navigateBack routes to the bank's support URL, and
 * refreshState delegates to the listener.
 */
package com.belleto.mobile.business.privacy.settings

import app.di.expenses.BankInfoRepository
import privacy.UserPrivacyRepository
import app.replay.replayingShare
import app.router.RouterInteractor
import io.reactivex.Observable
import onboarding.BiometricSettingsView
import onboarding.RefreshableView
import onboarding.SettingsScreen
import util.subscribeCompletable

class PrivacySettingsInteractorImpl(

  private val bankInfoRepository: BankInfoRepository,
  private val userPrivacyRepository: UserPrivacyRepository,
  private val listener: RefreshableView

) : RouterInteractor<SettingsScreen>(), BiometricSettingsView, RefreshableView {

  /**
   * The same stream instance is reused by showLoading and observeBiometricEnabled, so both read
   * one upstream.
   */
  private val trackingEnabled = userPrivacyRepository.observeDataSavingEnabled().replayingShare()

  override fun navigateBack() {
    route().handleUrlComponents(bankInfoRepository.getSupportUrl())
  }

  /**
   * Toggles the flag by taking the first emitted value and writing its negation: true writes
   * false. If the stream completes without a value, firstOrError fails and nothing is written.
   */
  override fun showLoading() {
    addDisposableOnMain(
      trackingEnabled.firstOrError()
        .flatMapCompletable { enabled ->
          userPrivacyRepository.setDataSavingEnabled(!enabled)
        }
        .subscribeCompletable()
    )
  }

  override fun observeBiometricEnabled(): Observable<Boolean> {
    return trackingEnabled
  }

  override fun refreshState() {
    listener.refreshState()
  }
}

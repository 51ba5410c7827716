/*
 * On activation, reads the stored data-saving choice once and branches on it. If it is already
 * SAVE, the router goes to confirmation. Otherwise SAVE is written first, and the
 * PrivacyRefreshable node is opened after the write. Resume subscribes to the app-data clearing
 * stream, and pause reopens the PrivacyRefreshable node.
 */
package com.belleto.mobile.business.privacy.preference

import android.annotation.SuppressLint
import cleardata.ClearDataInteractor
import app.overview.nodes.NodeView
import privacy.UserDataSaving
import privacy.UserPrivacyRepository
import app.privacy2.PrivacyRefreshable
import app.router.RouterInteractor
import app.router.StreamProvider
import io.reactivex.Completable
import io.reactivex.Observable
import util.subscribeCompletable
import util.subscribeObservable

internal class UserPrivacyPreferenceInteractorImpl(

  private val userPrivacyRepository: UserPrivacyRepository,
  private val clearAppData: StreamProvider<Completable>,
  private val listener: NodeView

) : RouterInteractor<PrivacyRefreshable>(), ClearDataInteractor {

  override fun onActivate() {
    val initialState = userPrivacyRepository.observeUserDataSaving()
      .take(1)

    // publish gives both branches one shared subscription to the single taken value, so exactly
    // one filter passes it. For example, DO_NOT_SAVE fails the first filter, passes the second,
    // and triggers the write.
    val subscribeToState = initialState.publish { upstream ->
      Observable.merge(
        upstream.filter { it == UserDataSaving.SAVE }
          .flatMap {
            val router = route()
            // fromCallable delays the confirmation call until the inner observable is subscribed.
            Observable.fromCallable { router.toConfirmation() }
          },
        upstream.filter { it != UserDataSaving.SAVE }
          .flatMap {
            // andThen opens the node only after the write completes. A failed write skips this
            // step and reaches the error handler below, which opens the same node.
            userPrivacyRepository.setUserDataSaving(UserDataSaving.SAVE)
              .andThen(Observable.fromCallable { listener.openNode(PrivacyRefreshable::class) })
          }
      )
    }
    // The lambda is the error handler
    addDisposableOnMain(subscribeToState.subscribeObservable({ listener.openNode(PrivacyRefreshable::class) }))
  }

  @SuppressLint("CheckResult")
  override fun onResume() {
    clearAppData.get().subscribeCompletable()
  }

  override fun onPause() {
    listener.openNode(PrivacyRefreshable::class)
  }
}

/*
 * On activation, asks its router for the logout route. Each resume subscribes to the app-data
 * clearing stream and passes completion and errors to shared util actions. Each pause asks the
 * NodeView listener to open the LogoutView node.
 */
package com.belleto.mobile.business.preferences.cleardata

import android.annotation.SuppressLint
import cleardata.ClearDataInteractor
import logout.LogoutView
import app.overview.nodes.NodeView
import app.router.RouterInteractor
import app.router.StreamProvider
import io.reactivex.Completable
import util.completeAction
import util.errorAction

internal class ClearDataInteractorImpl(

  private val listener: NodeView,
  private val clearAppData: StreamProvider<Completable>

) : RouterInteractor<LogoutView>(), ClearDataInteractor {

  override fun onActivate() {
    route().onLogout()
  }

  @SuppressLint("CheckResult")
  override fun onResume() {
    // A fresh Completable is taken from the provider on every resume, so repeated resumes start
    // repeated clear runs.
    clearAppData.get()
      .subscribe(completeAction(), errorAction())
  }

  override fun onPause() {
    listener.openNode(LogoutView::class)
  }
}

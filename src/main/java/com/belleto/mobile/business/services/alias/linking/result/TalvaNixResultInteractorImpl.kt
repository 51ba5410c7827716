/*
 * Routes result-screen actions: the primary action asks the attached router to refresh, while the
 * secondary action and plain clicks both go to the injected click listener.
 */
package com.belleto.mobile.business.services.alias.linking.result

import app.callbacks.ActionListener
import app.callbacks.ClickListener
import app.callbacks.RefreshListener
import app.router.RouterInteractor

class TalvaNixResultInteractorImpl(
  private val listener: ClickListener
) : RouterInteractor<RefreshListener>(), ActionListener, ClickListener {

  override fun onPrimaryAction() {
    requireRouter().onRefresh()
  }

  /** The result's close, as the result screen's presenter calls it (finish). */
  override fun onSecondaryAction() = onClick()

  override fun onClick() {
    listener.onClick()
  }

}

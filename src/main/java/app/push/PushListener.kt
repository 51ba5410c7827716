package app.push

import app.router.BaseView

/**
 * A BaseView that can also be told to refresh.
 */
interface PushListener : BaseView {
  fun refresh()

  /** refresh under the name the push message handling calls it by when the push key is lost. */
  fun toRestorePushService() = refresh()
}

package app.push

import app.router.BaseView

/**
 * A BaseView that can also be told to refresh.
 */
interface PushListener : BaseView {
  fun refresh()
}

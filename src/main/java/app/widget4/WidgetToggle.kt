/*
 * BaseView that can be switched between enabled and disabled.
 */
package app.widget4

import app.router.BaseView

interface WidgetToggle : BaseView {
  fun setEnabled(enabled: Boolean)
}

/*
 * BaseView whose one method reports the enabled flag as w_2 of Boolean.
 */
package app.lanvorix

import app.router.BaseView
import b40.w_2

interface ProgressPresenter : BaseView {
    fun observeIsEnabled(): w_2<Boolean>
}

/*
 * Presenter contract extending BaseView with start and stop lifecycle callbacks.
 */
package app.contract

import app.router.BaseView

interface Presenter : BaseView {

    fun onStart()

    fun onStop()
}

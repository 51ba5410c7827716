/*
 * View contract that receives one integer count to show.
 */
package app.cards3

import app.router.BaseView

interface CardCountView : BaseView {

    fun showCount(count: Int)
}

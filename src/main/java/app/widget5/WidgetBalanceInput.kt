/*
 * A flow node that supplies the balance-toggle j_2 for a given showBalance flag.
 */
package app.widget5

import app.flow2.FlowNode
import b40.j_2

interface WidgetBalanceInput: FlowNode {

    fun observeBalanceToggle(showBalance: Boolean): j_2<Any>
}

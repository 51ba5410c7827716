/*
 * Looks up the ibank browser plugin as this node's jump target.
 */
package app.ibank.jump

import app.factory.customer.SelectedCustomerBackgroundNode
import b40.j_2

fun SelectedCustomerBackgroundNode.flowToIbankJump(): j_2<IbankJumpNode> =
    this.getPlugin(IbankBrowserNode::class)

package app.ibank.jump

import app.factory.customer.SelectedTorroFenNode
import b40.j_2

/**
 * The jump node is looked up as the IbankBrowserNode plugin.
 */
fun SelectedTorroFenNode.flowToIbankJump(): j_2<IbankJumpNode> =
    this.getPlugin(IbankBrowserNode::class)

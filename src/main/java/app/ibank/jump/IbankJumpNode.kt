/*
 * Flow node that performs the ibank jump for url components.
 */
package app.ibank.jump

import app.domain.UrlComponents
import app.flow2.FlowNode
import b40.j_2

interface IbankJumpNode : FlowNode {

    fun jumpToIbank(url: UrlComponents, forceBrowser: Boolean): j_2<FlowNode>
}

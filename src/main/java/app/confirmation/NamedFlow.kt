/*
 * Declares a FlowNode that also exposes a title string.
 */
package app.confirmation

import app.flow2.FlowNode

interface NamedFlow : FlowNode {
    val title: String
}

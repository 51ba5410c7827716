/*
 * Marker type for savings flow results, adding nothing to FlowNode.
 */
package app.savings

import app.flow2.FlowNode

interface SavingsResult : FlowNode

/*
 * Marks a FlowNode as the node type that TransferDetailedFlow's chain yields.
 */
package app.factory.transfer

import app.flow2.FlowNode

interface TransferFlowNode : FlowNode

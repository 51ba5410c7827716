/*
 * Flow node type marking chains built by the overview interactor.
 */
package app.factory.transactiondetails

import app.flow2.FlowNode

interface OverviewView : FlowNode

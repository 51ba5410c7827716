/*
 * Singleton flow input with no data, used to start the transfer search flow.
 */
package transfer.search

import app.flow2.FlowInput

object TransferNoOpAction : FlowInput

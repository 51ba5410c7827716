/*
 * Carries the recipient type that TransferDetailedFlow passes to openDetails.
 */
package app.factory.transfer

import app.flow2.FlowInput
import com.belleto.mobile.business.transfer.detailed.TransferRecipientType

data class TransferDetailedFlowInput(
  val displayedPluginType: TransferRecipientType
) : FlowInput

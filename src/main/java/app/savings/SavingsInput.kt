/*
 * Single shared input for the savings flow, carrying no data.
 */
package app.savings

import app.flow2.FlowInput

object SavingsInput : FlowInput

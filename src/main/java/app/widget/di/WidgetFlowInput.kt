/*
 * Carries the one flag that WidgetFlow passes to observeBalanceToggle.
 */
package app.widget.di

import app.flow2.FlowInput

class WidgetFlowInput(
  val enabled: Boolean
) : FlowInput

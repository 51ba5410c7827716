/*
 * Marks flow input types that carry data for the notify-user flow.
 */
package app.notify

import app.flow2.FlowInput

interface NotifyUserInput: FlowInput

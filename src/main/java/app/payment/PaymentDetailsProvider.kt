/*
 * Plugin node exposing an optional payment reference string, possibly null.
 */
package app.payment

import app.router.PluginNode

interface PaymentDetailsProvider : PluginNode {
    val reference: String?
}

/*
 * Registers analytics decorators for the domestic payment flow with DecoratorRegistry. Five click
 * ids, and the attaching of any node typed as PaymentFormNode, decorate nodes, while
 * PaymentExecutionResultEvent decorates events. Every attribute writer first applies the shared
 * flowAttributes entries and then adds its own step keys. Each record therefore carries the same
 * flow name and category plus one step: step0, start, step2 or complete.
 */
package app.factories.singleton

import app.analytics2.DecoratorRegistry
import app.paymentexecution.PaymentExecutionResultEvent
import app.transfer2.TransferResIds
import com.belleto.mobile.architect.business.metadata.NodeMetadata
import payment.PaymentFormNode

class PaymentFlowConfig : DecoratorRegistry({
    /**
     * The four entry-point clicks below all map to step0 and differ only in
     * app.flow.step.description, which records which entry the user took.
     */
    decorateClicks(TransferResIds.RELEVANT_PAYMENT)
        .decorateNodes(addAttributes = RelevantPaymentAttributes::addAttributes)
    decorateClicks(TransferResIds.OWN_ACCOUNT_PAYMENT)
        .decorateNodes(addAttributes = OwnAccountPaymentAttributes::addAttributes)
    decorateClicks(TransferResIds.DEFINED_PAYMENT)
        .decorateNodes(addAttributes = DefinedPaymentAttributes::addAttributes)
    decorateClicks(TransferResIds.SEARCHBAR_NEW_TRANSFER)
        .decorateNodes(addAttributes = SearchbarNewTransferAttributes::addAttributes)
    /**
     * Unlike the click rules, this fires when a node is attached and RelevantNodeMatcher accepts
     * its metadata, which marks the start step.
     */
    decorateAttachingNodeMatching(RelevantNodeMatcher::matches)
        .decorateNodes(addAttributes = PaymentFormStartAttributes::addAttributes)
    decorateClicks(TransferResIds.PAYMENT_AUTHENTICATION)
        .decorateNodes(addAttributes = PaymentAuthenticationAttributes::addAttributes)
    /**
     * Event rules pass the event itself to the writer, so PaymentCompleteAttributes takes a second
     * parameter that the node writers lack.
     */
    decorateEvents(PaymentExecutionResultEvent::class)
        .decorateEvents(addAttributes = PaymentCompleteAttributes::addAttributes)
}) {

    private object RelevantPaymentAttributes {
        fun addAttributes(map: MutableMap<String, Any?>) {
            // Shared keys go in first; the step keys written after them never collide with them,
            // since the two key sets are disjoint.
            flowAttributes(map)
            // @formatter:off
            map["app.flow.step"]                = "transfer:payment-transfer:domestic-payment:step0"
            map["app.flow.step.short"]          = "step0"
            map["app.flow.step.description"]    = "relevant-payment"
            map["app.flow.event.step"]          = "step0"
            // @formatter:on
        }
    }

    private object OwnAccountPaymentAttributes {
        fun addAttributes(map: MutableMap<String, Any?>) {
            flowAttributes(map)
            // @formatter:off
            map["app.flow.step"]                = "transfer:payment-transfer:domestic-payment:step0"
            map["app.flow.step.short"]          = "step0"
            map["app.flow.step.description"]    = "own-account-payment"
            map["app.flow.event.step"]          = "step0"
            // @formatter:on
        }
    }

    private object DefinedPaymentAttributes {
        fun addAttributes(map: MutableMap<String, Any?>) {
            flowAttributes(map)
            // @formatter:off
            map["app.flow.step"]                = "transfer:payment-transfer:domestic-payment:step0"
            map["app.flow.step.short"]          = "step0"
            map["app.flow.step.description"]    = "defined-payment"
            map["app.flow.event.step"]          = "step0"
            // @formatter:on
        }
    }

    private object SearchbarNewTransferAttributes {
        fun addAttributes(map: MutableMap<String, Any?>) {
            flowAttributes(map)
            // @formatter:off
            map["app.flow.step"]                = "transfer:payment-transfer:domestic-payment:step0"
            map["app.flow.step.short"]          = "step0"
            map["app.flow.step.description"]    = "searchbar-new-transfer"
            map["app.flow.event.step"]          = "step0"
            // @formatter:on
        }
    }

    // Node types are compared with isAssignableFrom, so PaymentFormNode itself and any subclass
    // match; metadata with a null nodeType yields false.
    private object RelevantNodeMatcher {
        fun matches(metadata: NodeMetadata): Boolean {
            return metadata.nodeType
                ?.let(PaymentFormNode::class.java::isAssignableFrom)
                ?: false
        }
    }

    // Marks the payment form's start step; the description "payment-form" names the node kind
    // rather than an entry point.
    private object PaymentFormStartAttributes {
        fun addAttributes(map: MutableMap<String, Any?>) {
            flowAttributes(map)
            // @formatter:off
            map["app.flow.step"]                = "transfer:payment-transfer:domestic-payment:start"
            map["app.flow.step.short"]          = "start"
            map["app.flow.step.description"]    = "payment-form"
            map["app.flow.event.step"]          = "start"
            // @formatter:on
        }
    }

    // step2 is the only intermediate step written here; no step1 writer is registered in this
    // config.
    private object PaymentAuthenticationAttributes {
        fun addAttributes(map: MutableMap<String, Any?>) {
            flowAttributes(map)
            // @formatter:off
            map["app.flow.step"]                = "transfer:payment-transfer:domestic-payment:step2"
            map["app.flow.step.short"]          = "step2"
            map["app.flow.step.description"]    = "payment-authentication"
            map["app.flow.event.step"]          = "step2"
            // @formatter:on
        }
    }

    // Runs for each PaymentExecutionResultEvent, whether the payment succeeded or failed.
    private object PaymentCompleteAttributes {
        fun addAttributes(map: MutableMap<String, Any?>, event: PaymentExecutionResultEvent) {
            flowAttributes(map)
            // @formatter:off
            map["app.flow.step"]                = "transfer:payment-transfer:domestic-payment:complete"
            map["app.flow.step.short"]          = "complete"
            map["app.flow.step.description"]    = "payment-complete"
            map["app.flow.event.step"]          = "complete"
            // With a null input, no app.flow.amount key is written; otherwise the amount is stored
            // as its toString text.
            event.input?.let { input ->
                map["app.flow.amount"]          = input.amount.toString()
            }
            // Exactly one of the green or red flags is set per call, each to the string "1". For
            // example, a failed payment writes app.flow.event.red = "1" and does not write the
            // green key.
            if (event.isSuccess) {
                map["app.flow.event.green"]     = "1"
            } else {
                map["app.flow.event.red"]       = "1"
            }
            // @formatter:on
        }
    }
}

/*
 * Registers click decorations for two alias-payment views. Each decorated node first gets the
 * shared flow attributes from FlowAttributesHolder, then four step keys that place it at step0 of
 * the domestic payment transfer flow.
 */
package app.di.network2

import app.analytics2.DecoratorRegistry
import app.factories.singleton.FlowAttributesHolder
import app.transfer2.TransferResIds

class AliasAnalyticsConfig : DecoratorRegistry({
    decorateClicks(TransferResIds.aliasPaymentContacts).decorateNodes {
        FlowAttributesHolder.flowAttributes(this)
        put("app.flow.step", "transfer:payment-transfer:domestic-payment:step0")
        put("app.flow.step.short", "step0")
        // Only the description value differs between the two blocks, so it is the one key that
        // tells contacts clicks from searchbar clicks.
        put("app.flow.step.description", "alias-payment-contacts")
        put("app.flow.event.step", "step0")
    }

    decorateClicks(TransferResIds.aliasPaymentSearchbar).decorateNodes {
        FlowAttributesHolder.flowAttributes(this)
        put("app.flow.step", "transfer:payment-transfer:domestic-payment:step0")
        put("app.flow.step.short", "step0")
        put("app.flow.step.description", "alias-payment-searchbar")
        put("app.flow.event.step", "step0")
    }
})

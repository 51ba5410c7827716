/*
 * Registers two analytics decorations for the alias-invitation flow. The first adds a start event
 * when a node of the ObneVikInteractorImpl type attaches, and the second adds a complete event
 * when the promotion button is clicked. Both apply the shared attributes first and then set their
 * step values, so any step key sharing a name with a common one would override it.
 */
package obnevik

import app.analytics2.DecoratorRegistry
import com.belleto.mobile.business.transfer.alias.invitation.ObneVikInteractorImpl
import transfer.R

class AliasInvitationAnalyticsConfig : DecoratorRegistry({
    /**
     * Matches nodes whose type is ObneVikInteractorImpl or a subclass of it. A null node
     * type never matches.
     */
    decorateAttachingNodeMatching {
        nodeType?.let { ObneVikInteractorImpl::class.java.isAssignableFrom(it) }
            ?: false
    }.decorateEvents {
        commonAttributes(this)
        this["app.flow.step"] = "service:banking-services:alias-invitation:start"
        this["app.flow.step.short"] = "start"
        this["app.flow.step.description"] = "invitation-promo"
        this["app.flow.event.step"] = "start"
    }
    decorateClicks(R.id.alias_payment_promotion_button)
        .decorateEvents {
            commonAttributes(this)
            this["app.flow.step"] = "service:banking-services:alias-invitation:complete"
            this["app.flow.step.short"] = "complete"
            this["app.flow.step.description"] = "share-sheet"
            this["app.flow.event.step"] = "complete"
            // Only the click event sets this flag.
            this["app.flow.event.green"] = "1"
        }
})

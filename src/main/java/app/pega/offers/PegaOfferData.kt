/*
 * Holds one offer as a flat record, with each of up to three actions split into separate text,
 * type and outcome fields, and turns it into the PegaOffer model. An action exists only when its
 * text is non-null, and its other required fields must then be present or the conversion throws.
 */
package app.pega.offers

import app.pega2.PegaAction
import app.pega2.PegaOffer
import com.belleto.mobile.business.pega.PegaActionType
import com.belleto.mobile.business.pega.PegaContainerType
import com.belleto.mobile.business.pega.PegaTouchpoint
import com.belleto.mobile.data.pega.PegaActionOutcome

data class PegaOfferData(
    val localId: Long? = null,
    val interactionId: String,
    val propositionId: String,
    val header: String?,
    val body: String?,
    val imageUrl: String?,
    val touchpoint: PegaTouchpoint,
    val containerType: PegaContainerType,
    val positiveActionText: String?,
    val positiveActionUrl: String?,
    val positiveActionType: PegaActionType?,
    val positiveActionOutcome: PegaActionOutcome?,
    val negativeActionText: String?,
    val negativeActionType: PegaActionType?,
    val negativeActionOutcome: PegaActionOutcome?,
    val disclaimer: String?,
    val neutralActionText: String?,
    val neutralActionType: PegaActionType?,
    val neutralActionOutcome: PegaActionOutcome?
) {

    /**
     * A positive action with text but a null URL or type fails at checkNotNull with
     * IllegalStateException. Negative and neutral actions take no URL, so only their type is
     * checked. Text of null drops that action without any check.
     */
    fun toOfferModel(): PegaOffer {

        val positiveAction = positiveActionText?.let { text ->
            PegaAction(text, checkNotNull(positiveActionUrl), checkNotNull(positiveActionType))
        }
        val negativeAction = negativeActionText?.let { text ->
            PegaAction(text, type = checkNotNull(negativeActionType))
        }
        val neutralAction = neutralActionText?.let { text ->
            PegaAction(text, type = checkNotNull(neutralActionType))
        }
        // The list holds the present actions in positive, negative, neutral order; propositionId,
        // imageUrl and the outcomes are not carried over.
        return  PegaOffer(interactionId, touchpoint, containerType, header, body, disclaimer, listOfNotNull(positiveAction, negativeAction, neutralAction))
    }
}

/*
 * Maps each suggested payment type to its integer id and back; fromId scans the enum's values in
 * declaration order and keeps the first match.
 */
@file:JvmName("SuggestedPaymentTypes")

package app.bradazo

import com.belleto.mobile.business.transfer.suggested.SuggestedPaymentType

// Unknown ids fall back to REGULAR
fun fromId(id: Int): SuggestedPaymentType {
    return SuggestedPaymentType.values().find { it.id == id } ?: SuggestedPaymentType.REGULAR
}

fun toId(suggestedPaymentType: SuggestedPaymentType): Int {
    return suggestedPaymentType.id
}

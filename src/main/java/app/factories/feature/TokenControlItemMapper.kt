/*
 * Builds a token's row item, deriving its interaction flags from which token, if any, is currently
 * being modified.
 */
package app.factories.feature

import app.cards.googlepay.DigitizedToken
import com.belleto.mobile.business.cards.token.TokenCategory
import functional.util.Absent
import functional.util.Optional
import functional.util.Some

fun DigitizedToken.toTokenControlItem(
    activeTokenModification: Optional<String>
): TokenControlItem {
    val id = tokenUniqueReference
    val name = name
    val status = status
    val deviceName = deviceName
    val deviceType = deviceType
    // Only the token currently being modified shows a loading state
    val loading = when (activeTokenModification) {
        Absent -> false
        is Some -> activeTokenModification.value == tokenUniqueReference
    }
    // Every row is disabled while any modification runs. For example, Some("x") disables all rows,
    // but only row x shows loading.
    val enabled = activeTokenModification == Absent
    // Tokens in the SERVICE category never allow modifications, whatever the modification state.
    val modificationsEnabled = type != TokenCategory.SERVICE

    return TokenControlItem(
        id = id,
        name = name,
        status = status,
        deviceName = deviceName,
        deviceType = deviceType,
        loading = loading,
        enabled = enabled,
        modificationsEnabled = modificationsEnabled
    )
}

/*
 * Callback interface that hands implementers a list of token metadata responses.
 */
package app.cards.token

import com.belleto.mobile.data.token.DigitizedTokenMetadataResponse

interface DigitizedTokenMetadataListener {

  fun onMetadataLoaded(metadata: List<DigitizedTokenMetadataResponse>)
}

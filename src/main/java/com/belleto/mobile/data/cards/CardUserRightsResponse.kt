/*
 * Lists card actions the user may perform; each flag is nullable, so null must be handled too.
 */
package com.belleto.mobile.data.cards

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardUserRightsResponse(
    val activate: Boolean?,
    val changeLimits: Boolean?,
    val toggleBlock: Boolean?,
    val toggleContactless: Boolean?,
    val toggleInternetShopping: Boolean?,
    val toggleWallet: Boolean?,
    val checkPin: Boolean?
)

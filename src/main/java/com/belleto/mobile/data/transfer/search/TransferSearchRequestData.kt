/*
 * Body of a transfer search request; hint falls back to GENERAL when omitted.
 */
package com.belleto.mobile.data.transfer.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransferSearchRequestData(
    val customerId: String,
    val keyword: String,
    val hint: SearchHint = SearchHint.GENERAL
)

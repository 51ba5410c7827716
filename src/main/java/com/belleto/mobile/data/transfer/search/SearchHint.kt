/*
 * The two search hints that TransferSearchRequestData can send, with GENERAL as its default.
 */
package com.belleto.mobile.data.transfer.search

import androidx.annotation.Keep

@Keep
enum class SearchHint {
    GENERAL,
    PHONE
}

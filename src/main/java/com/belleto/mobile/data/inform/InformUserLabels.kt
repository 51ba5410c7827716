package com.belleto.mobile.data.inform

import com.squareup.moshi.JsonClass

/**
 * title - Inform user title
 * msg - Inform user message
 * linkTitle - Inform user link title
 * link - Inform user link
 */
@JsonClass(generateAdapter = true)
data class InformUserLabels(
    val title: String,
    val msg: String,
    val linkTitle: String? = null,
    val link: String? = null
)

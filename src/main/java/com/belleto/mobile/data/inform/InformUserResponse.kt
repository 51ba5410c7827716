package com.belleto.mobile.data.inform

import com.squareup.moshi.JsonClass
import app.inform.InformUserInformation
import app.locale.Language

@JsonClass(generateAdapter = true)
data class InformUserResponse(
    val key: String,
    val dismissable: Boolean = true,
    /**
     * NOTE: Keys are in language codes such as [Language.name]
     */
    val labels: Map<String, InformUserLabels>
) {
  /**
   * Lookup order is the requested language, then EN, then the first map entry. An empty labels map
   * makes first() throw NoSuchElementException.
   */
  fun localize(forLanguage: Language): InformUserInformation {
    //  Get value for given translation by key if it exists in the map,
    //  otherwise for EN key and if neither exists - first available translation will be used
    val labels = labels[forLanguage.name]
        ?: labels[Language.EN.name]
        ?: labels.values.first()

    return InformUserInformation(
        key = key,
        dismissable = dismissable,
        title = labels.title,
        message = labels.msg,
        linkTitle = labels.linkTitle,
        link = labels.link
    )
  }
}

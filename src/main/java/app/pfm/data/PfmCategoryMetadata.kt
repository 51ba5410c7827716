/*
 * Records when categories for one language were last stored locally.
 */
package app.pfm.data

import java.util.Date

data class PfmCategoryMetadata(
  val localId: Long? = null,
  val language: String,
  val created: Date
)

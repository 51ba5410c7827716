/*
 * A category row stored for one language, convertible to the domain category.
 */
package app.pfm.data

import app.zenrivia.PfmCategory

data class PfmCategoryData(
  val localId: Long? = null,
  val categoryId: Long,
  val parentCategoryId: Long?,
  val name: String,
  val language: String
) {

  /**
   * A top-level category with a null parent gets its own id as parentId, so id 7 gives parentId 7.
   */
  fun toPfmCategory(): PfmCategory {
    return PfmCategory(
      categoryId = categoryId,
      parentId = parentCategoryId ?: categoryId,
      name = name
    )
  }
}

package app.zenrivia

/**
 * A PFM expense category as PfmCategoryData.toPfmCategory builds it: its id, the top-level
 * category it belongs to (its own id when it is one) and its name. The expense views read the same
 * under the names id, code (the top-level category, which picks colour and icon) and title, and
 * name the type CategoryId.
 */
data class PfmCategory(
    val categoryId: Long,
    val parentId: Long,
    val name: String
) {
    val id: Long get() = categoryId
    val code: Long get() = parentId
    val title: String get() = name

    /** The top-level category, and whether this is one, as the category selection reads them. */
    val parentCategoryId: Long get() = parentId

    val isParentCategory: Boolean get() = parentId == categoryId
}

typealias CategoryId = PfmCategory

package app.di.handlers

/** The PFM update-category component's builder under the name that PfmUpdateCategoryBuilder gives it. */
typealias HandlerSource = pfmcategory.PfmUpdateCategoryComponent.HandlerSource

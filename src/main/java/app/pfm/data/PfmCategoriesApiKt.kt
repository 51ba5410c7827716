/*
 * Extension that sends a fixed GraphQL query through the categories API, asking for each PFM
 * category's id, parent id and localized name.
 */
package app.pfm.data

import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.pfm.categories.PfmCategoriesResponse
import io.reactivex.Single
import network.GraphQlResult

fun PfmCategoriesApi.queryCategories(): Single<GraphQlResult<PfmCategoriesResponse>> {
  return query(
    request = GraphQLRequest(
      query = "\n{\n  pfmCategories {\n    id\n    parentId\n    localizedCategoryName\n  }\n}"
    )
  )
}

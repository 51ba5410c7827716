/*
 * Builds the updateCategory mutation text for one transaction and inserts both values into the
 * string, with newCategoryId inside quotes. It appends the shared error fragment that the
 * ...errorData spread in the Failure branch refers to, then sends the request through
 * updateCategory.
 */
package app.inject.base

import com.belleto.mobile.data.network.GeneralResponseError
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.pfm.update.PfmUpdateCategoryResponse
import io.reactivex.Single
import network.GraphQlResult

fun PfmCategoryChangeService.sendUpdateCategoryRequest(
    transactionId: String,
    newCategoryId: Long
): Single<GraphQlResult<PfmUpdateCategoryResponse?>> = updateCategory(
    request = GraphQLRequest(
        """
mutation{
  pfmTransaction(cursor:"$transactionId"){
    updateCategory(newCategoryId:"$newCategoryId"){
      ...on Success{
        message
      }
      ...on Failure{
        error{
          ...errorData
        }
      }
    }
  }
}""" + GeneralResponseError.ERROR_DATA_FRAGMENT
    )
)

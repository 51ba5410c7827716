/*
 * Builds the argument-free GraphQL mutations that turn PFM onboarding on and off. Each asks for a
 * message on the Success branch or error data on the Failure branch, and appends the errorData
 * fragment that the ...errorData spread needs.
 */
package app.predefined.wiring

import com.belleto.mobile.data.network.GeneralResponseError
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.expenses.onboarding.PfmOffboardingResponse
import com.belleto.mobile.data.overview.expenses.onboarding.PfmOnboardingResponse
import io.reactivex.Single
import network.GraphQlResult

fun PfmOnboardingService.offboard(): Single<GraphQlResult<PfmOffboardingResponse>> =
    offboard(GraphQLRequest("""
mutation{
  offboardPfm{
    ...on Success{
      message
    }
    ...on Failure{
      error {
        ...errorData
      }
    }
  }
}${GeneralResponseError.ERROR_DATA_FRAGMENT}"""))

/**
 * This mirrors offboard except for the mutation field, so the two response shapes stay parallel.
 */
fun PfmOnboardingService.onboard(): Single<GraphQlResult<PfmOnboardingResponse>> =
    onboard(GraphQLRequest("""
mutation{
  onboardPfm{
    ...on Success{
      message
    }
    ...on Failure{
      error {
        ...errorData
      }
    }
  }
}${GeneralResponseError.ERROR_DATA_FRAGMENT}"""))

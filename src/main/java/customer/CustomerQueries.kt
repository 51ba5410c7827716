/*
 * Builds the two customer GraphQL requests by appending CustomerItem.customerDataFragment to the
 * shared CUSTOMERS text and sending them through CustomerApi. The list request also asks for
 * accounts, and both ask for the PFM onboarding state only when the flag is true.
 */
package customer

import b40.w_2
import com.belleto.mobile.data.customer.CustomerItem
import com.belleto.mobile.data.customer.CustomerListResponse
import com.belleto.mobile.data.network.GraphQLRequest
import network.GraphQlResult

/**
 * Requests the user profile and all customers, see [CUSTOMERS].
 */
fun CustomerApi.requestCustomerDetails(
    isPfmEnabled: Boolean
): w_2<GraphQlResult<CustomerListResponse>> =
    fetchCustomersDetailed(
        GraphQLRequest(
            CUSTOMERS +
                    CustomerItem.customerDataFragment(
                        withPfmOnboardingState = isPfmEnabled
                    )
        )
    )

/**
 * Requests the user profile and all customers, see [CUSTOMERS].
 */
fun CustomerApi.requestCustomerList(
    isPfmEnabled: Boolean
): w_2<GraphQlResult<CustomerListResponse>> =
    fetchCustomersBasic(
        GraphQLRequest(
            CUSTOMERS +
                    CustomerItem.customerDataFragment(
                        withAccounts = true,
                        withPfmOnboardingState = isPfmEnabled
                    )
        )
    )

/**
 * Both selections spread ...customerData, so the fragment appended after this text must define a
 * fragment with that name.
 */
private const val CUSTOMERS = """
{
  fetchUserProfile {
    customer {
      ...customerData
    }
  }
  fetchAllCustomers {
    ...customerData
  }
}
"""

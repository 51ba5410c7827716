/*
 * Builds the GraphQL request bodies for the alias endpoints as inline query strings, splicing
 * caller values into quoted literals after escaping them.
 */
package app.alias3

import com.belleto.mobile.data.network.GraphQLRequest

// Escapes a value for use inside a quoted GraphQL string literal
private fun String.escapeGraphQlString() = replace("\\", "\\\\").replace("\"", "\\\"")

/**
 * The escape helper doubles backslashes before escaping quotes, so a"b becomes a\"b; the reverse
 * order would turn it into a\\"b and end the literal early.
 */
fun AliasApi.createAliasLinkRequest(
    iban: String,
    phoneNumber: String
) = createAliasLink(
    request =
        GraphQLRequest(
            """
mutation{
  alias(iban:"${iban.escapeGraphQlString()}",phoneNumber:"${phoneNumber.escapeGraphQlString()}"){
    create{
      ...on AliasCommandFailure{
        message
      }
    }
  }
}"""
        )
)


fun AliasApi.deleteAliasLinkRequest(
    iban: String,
    phoneNumber: String
) = deleteAliasLink(
    request = GraphQLRequest(
        """
mutation{
  alias(iban:"${iban.escapeGraphQlString()}",phoneNumber:"${phoneNumber.escapeGraphQlString()}"){
    delete{
      ...on AliasCommandFailure{
        message
      }
    }
  }
}"""
    )
)

/**
 * Selects __typename plus each variant's fields, so the response can tell which onboarding status
 * the server returned.
 */
fun AliasApi.aliasStatusRequest() = fetchAliasStatus(
    request = GraphQLRequest(
        """
{
  fetchUserProfile {
    customer {
      aliasOnboardingStatus {
        __typename
        ...on Eligible {
          phoneNumber
        }
        ...on Ineligible {
          reason
        }
        ...on PhoneNumberIsMissing {
          message
        }
        ...on Completed {
          iban
          phoneNumber
        }
      }
    }
  }
}"""
    )
)

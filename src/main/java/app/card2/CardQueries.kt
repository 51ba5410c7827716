/*
 * Builds GraphQL query and mutation text for card operations and sends each through the matching
 * CardApi method, which posts it to the shared endpoint. Each extension interpolates its arguments
 * into a raw string, wraps the text in a GraphQLRequest and calls the CardApi member of the same
 * or a related name. When the name is the same, the member wins because it takes a GraphQLRequest,
 * so no call recurses. Queries that spread baseCardData must also append the output of
 * buildBaseCardFragment, or the document refers to an undefined fragment.
 */
package app.card2

import com.belleto.mobile.data.cards.CardBlockResponse
import com.belleto.mobile.data.cards.CardDisableContactlessResponse
import com.belleto.mobile.data.cards.CardDisableInternetShoppingResponse
import com.belleto.mobile.data.cards.CardEnableContactlessResponse
import com.belleto.mobile.data.cards.CardEnableInternetShoppingResponse
import com.belleto.mobile.data.cards.CardResponse
import com.belleto.mobile.data.cards.CardUnblockResponse
import com.belleto.mobile.data.cards.CardsResponse
import com.belleto.mobile.data.cards.GenerateCardDigitizationCredentialsResult
import com.belleto.mobile.data.network.GraphQLRequest
import io.reactivex.Single as Single2
import network.GraphQlResult

/**
 * Fetches every card of one customer. appInstanceId and useCachedTokens go unchanged to
 * buildBaseCardFragment, and only the activate and toggleWallet user rights are requested here.
 */
fun CardApi.fetchCustomerCards(
    customerId: String,
    appInstanceId: String?,
    useCachedTokens: Boolean
): Single2<GraphQlResult<CardsResponse>> {
    // The fragment definition follows the query's closing brace; GraphQL accepts definitions in
    // any order within one document.
    val query = """
{
  fetchCustomer(customerId:"$customerId") {
    cards {
      ...baseCardData
      userRights {
        activate
        toggleWallet
      }
    }
  }
}
${buildBaseCardFragment(appInstanceId, useCachedTokens)}"""
    return fetchCards(GraphQLRequest(query))
}

fun CardApi.blockCard(cardId: String): Single2<GraphQlResult<CardBlockResponse>> {
    // The block field returns a union. Success carries a message and Failure carries an error code
    // and message, so the result holds one of the two shapes.
    val mutation = """
mutation {
  card(cardId:"$cardId") {
    block {
      ...on Success {
        message
      }
      ...on Failure {
        error {
          code
          message
        }
      }
    }
  }
}"""
    return blockCard(GraphQLRequest(mutation))
}

/**
 * This toggle and the next three share the Success/Failure selection of blockCard and differ only
 * in the mutation field name.
 */
fun CardApi.disableContactless(cardId: String): Single2<GraphQlResult<CardDisableContactlessResponse>> {
    val mutation = """
mutation {
  card(cardId:"$cardId") {
    disableContactless {
      ...on Success {
        message
      }
      ...on Failure {
        error {
          code
          message
        }
      }
    }
  }
}"""
    return disableContactless(GraphQLRequest(mutation))
}

fun CardApi.disableInternetShopping(cardId: String): Single2<GraphQlResult<CardDisableInternetShoppingResponse>> {
    val mutation = """
mutation {
  card(cardId:"$cardId") {
    disableInternetShopping {
      ...on Success {
        message
      }
      ...on Failure {
        error {
          code
          message
        }
      }
    }
  }
}"""
    return disableInternetShopping(GraphQLRequest(mutation))
}

fun CardApi.enableContactless(cardId: String): Single2<GraphQlResult<CardEnableContactlessResponse>> {
    val mutation = """
mutation {
  card(cardId:"$cardId") {
    enableContactless {
      ...on Success {
        message
      }
      ...on Failure {
        error {
          code
          message
        }
      }
    }
  }
}"""
    return enableContactless(GraphQLRequest(mutation))
}

fun CardApi.enableInternetShopping(cardId: String): Single2<GraphQlResult<CardEnableInternetShoppingResponse>> {
    val mutation = """
mutation {
  card(cardId:"$cardId") {
    enableInternetShopping {
      ...on Success {
        message
      }
      ...on Failure {
        error {
          code
          message
        }
      }
    }
  }
}"""
    return enableInternetShopping(GraphQLRequest(mutation))
}

/**
 * Returns the baseCardData fragment definition, which has two optional parts. A null appInstanceId
 * drops the digitizedCardId field, and useCachedTokens adds the cachedDigitizedTokens block. For
 * example, appInstanceId "a1" with useCachedTokens false yields
 * digitizedCardId(appInstanceId:"a1") and no token block. Omitted parts leave blank lines, which
 * GraphQL ignores as whitespace.
 */
fun buildBaseCardFragment(
    appInstanceId: String?,
    useCachedTokens: Boolean
): String {
    val digitizedDetails = """
  cachedDigitizedTokens {
      cardId
      tokenUniqueReference
      walletId
      status
  }
"""

    val baseCardData = """
fragment baseCardData on Card {
  cardId
  number
  bin
  validUntil
  holder {
    id
    name
  }
  account {
    id
    ownerId
  }
  parentType
  cardType {
    id
    type
    artURL
    contactless
    foregroundColor
  }
  contactlessStatus
  state
  digitizable
${if (appInstanceId != null) "digitizedCardId(appInstanceId:\"$appInstanceId\")" else ""}
  deliveryMethod {
    ...on Branch {
      address
    }
    ...on Home {
      comment
    }
  }
${if (useCachedTokens) digitizedDetails else ""}
}"""
    return baseCardData
}

/**
 * Requests a digitization secret for one card and payment app instance. Unlike the other
 * mutations, its union members are CardDigitizationCredentialsGenerationSuccess, which returns
 * cardId and secret, and the matching Failure type.
 */
fun CardApi.requestDigitizationCredentials(
    cardId: String,
    paymentAppInstanceId: String,
    mobileAppId: String
): Single2<GraphQlResult<GenerateCardDigitizationCredentialsResult>> {
    val mutation = """
mutation {
  card(cardId:"$cardId") {
    generateDigitizationCredentials(appInstanceId:"$paymentAppInstanceId",mobileAppId:"$mobileAppId") {
      ...on CardDigitizationCredentialsGenerationSuccess {
        cardId
        secret
      }
      ...on CardDigitizationCredentialsGenerationFailure {
        error {
          code
          message
        }
      }
    }
  }
}"""
    return generateDigitizationCredentials(GraphQLRequest(mutation))
}

/**
 * Fetches one card. Each flag adds one selection: internetShoppingStatus, services with their
 * limit fields, the replacement URL when the card is Replaceable, or checkPin inside userRights.
 * includeCachedTokens is passed to the fragment as useCachedTokens.
 */
fun CardApi.fetchCard2(
    cardId: String,
    appInstanceId: String?,
    includeServices: Boolean,
    includeInternetShoppingStatus: Boolean,
    includeCachedTokens: Boolean,
    includeReplacement: Boolean,
    includeCheckPin: Boolean
): Single2<GraphQlResult<CardResponse>> {
    // With every flag false, only baseCardData and the six fixed userRights fields remain; the
    // fragment is joined after a newline.
    val query = """
{
  fetchCard(cardId:"$cardId") {
    ...baseCardData
${if (includeInternetShoppingStatus) "internetShoppingStatus" else ""}
${if (includeServices) """
    services {
      active
      limit
      limitMaximum
      limitCurrency
      cardService
      period
    }""" else ""}
${if (includeReplacement) """
    replacement{
      ...on Replaceable{
        url
      }
    }
  """ else ""}
    userRights {
      activate
      toggleBlock
      changeLimits
      toggleWallet
      toggleContactless
      toggleInternetShopping
      ${if (includeCheckPin) "checkPin" else ""}
    }
  }
}"""
        .plus("\n").plus(buildBaseCardFragment(appInstanceId, includeCachedTokens))
    return fetchCard(GraphQLRequest(query))
}

/**
 * Reverses blockCard and uses the same Success/Failure selection.
 */
fun CardApi.unblockCard(cardId: String): Single2<GraphQlResult<CardUnblockResponse>> {
    val mutation = """
mutation {
  card(cardId:"$cardId") {
    unblock {
      ...on Success {
        message
      }
      ...on Failure {
        error {
          code
          message
        }
      }
    }
  }
}"""
    return unblockCard(GraphQLRequest(mutation))
}

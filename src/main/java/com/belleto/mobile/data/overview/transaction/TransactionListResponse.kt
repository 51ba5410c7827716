/*
 * Holds one page of transaction edges together with its page info, and builds the GraphQL fragment
 * text that requests those same fields.
 */
package com.belleto.mobile.data.overview.transaction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Json(name = "transactions")
data class TransactionListResponse(
    @Json(name = "edges") val transactions: List<TransactionEdge> = listOf(),
    val pageInfo: TransactionPageInfo
) {
    companion object FragmentBuilder {
        /**
         * Embeds transactionFragment with showSplitCategories left false, so the connection
         * fragment never asks for splitCategories.
         */
        fun transactionConnectionFragment(showCategories: Boolean): String {
            return """
fragment transactionConnectionData on TransactionConnection {
  edges {
    node {
      ...transactionData
    }
    cursor
  }
  pageInfo {
    startCursor
    endCursor
    hasNextPage
  }
}
${transactionFragment(showCategories)}"""
        }

        /**
         * The PfmTransaction inline fragment appears only if a flag is set. With showCategories
         * true and showSplitCategories false, it holds categoryId and a blank line where
         * splitCategories would go.
         */
        fun transactionFragment(showCategories: Boolean = false, showSplitCategories: Boolean = false): String {
            return """
fragment transactionData on Transaction {
  accountId
  transactionDate
  transactionBankDate
  transactionNumber
  transactionPart
  amount
  currency
  counterPartyName
  counterPartyAccount
  description
  referenceNumber
  transactionType
  paymentType
  direction
  numberOfTransactions
${if (!showCategories && !showSplitCategories) "" else """
  ...on PfmTransaction{
        ${if (showCategories) "categoryId" else ""}
        ${if (showSplitCategories) """
          splitCategories{
            id
            categoryId
            amount
            currency
          }""" else ""
            }
  }
"""}
}"""
        }
    }
}

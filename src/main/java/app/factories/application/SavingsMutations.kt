package app.factories.application

import com.belleto.mobile.data.network.GeneralResponseError
import com.belleto.mobile.data.network.GraphQLRequest
import java.math.BigDecimal

//setting goal with description and amount
fun SavingsGraphQlApi.editGoal(accountId: String,
                               description: String?,
                               amount: BigDecimal?) = editGoal(
    GraphQLRequest("""
mutation{
  savingsAccount(accountId:"$accountId"){
    setGoal(description:${getDescription(description)},amount:$amount){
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
}${GeneralResponseError.ERROR_DATA_FRAGMENT}""")
)

//disabling roundup
fun SavingsGraphQlApi.disableRoundup(accountId: String) =
    disableRoundup(GraphQLRequest(
        """
mutation{
  savingsAccount(accountId:"$accountId"){
    disableRoundup{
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
}${GeneralResponseError.ERROR_DATA_FRAGMENT}"""
    ))

//enabling roundup
fun SavingsGraphQlApi.enableRoundup(accountId: String) =
    enableRoundup(GraphQLRequest(
        """
mutation{
  savingsAccount(accountId:"$accountId"){
    enableRoundup{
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
}${GeneralResponseError.ERROR_DATA_FRAGMENT}"""
    ))

// withdraw funds
fun SavingsGraphQlApi.withdraw(accountId: String, amount: BigDecimal) =
    withdraw(GraphQLRequest(
        """
mutation{
  savingsAccount(accountId:"$accountId"){
    withdraw(amount:$amount){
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
}${GeneralResponseError.ERROR_DATA_FRAGMENT}"""
    ))

// Quotes the description as a GraphQL string literal, escaping characters that would end or break it
private fun getDescription(description: String?) = description?.let {
    "\"" + it.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\""
}

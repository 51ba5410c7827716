/*
 * Models an account from the GraphQL response as a sealed type with savings, current and unknown
 * variants, and maps it into AccountData. The companion fragment selects __typename, the common
 * fields, savings-only goal fields, operation typenames and balances. toAccountData rejects
 * UnknownAccount, picks one balance, derives the type and a payments flag, and copies the rest.
 */
package com.belleto.mobile.data.account

import app.account3.AccountData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

sealed class AccountResponse {
    abstract val id: String
    abstract val ownerId: String
    abstract val iban: String
    abstract val alias: String?
    abstract val isDefault: Boolean
    abstract val mainCurrency: String
    abstract val operations: List<AccountOperation>
    abstract val balances: List<BalanceResponse>

    @JsonClass(
        generateAdapter = true
    )
    data class SavingsAccount(
        override val id: String,
        override val ownerId: String,
        override val iban: String,
        override val alias: String? = null,
        @Json(name = "default") override val isDefault: Boolean,
        override val mainCurrency: String,
        override val operations: List<AccountOperation>,
        override val balances: List<BalanceResponse>,
        val isRoundupEnabled: Boolean,
        val goal: SavingsGoalResponse?
    ) : AccountResponse()

    @JsonClass(
        generateAdapter = true
    )
    data class CurrentAccount(
        override val id: String,
        override val ownerId: String,
        override val iban: String,
        override val alias: String? = null,
        @Json(name = "default") override val isDefault: Boolean,
        override val mainCurrency: String,
        override val operations: List<AccountOperation>,
        override val balances: List<BalanceResponse>
    ) : AccountResponse()

    /**
     * Placeholder with no data: every getter throws, so it must be ruled out before any property
     * is read.
     */
    object UnknownAccount : AccountResponse() {
        override val id: String
            get() = throw NotImplementedError()
        override val ownerId: String
            get() = throw NotImplementedError()
        override val iban: String
            get() = throw NotImplementedError()
        override val alias: String?
            get() = throw NotImplementedError()
        override val isDefault: Boolean
            get() = throw NotImplementedError()
        override val mainCurrency: String
            get() = throw NotImplementedError()
        override val operations: List<AccountOperation>
            get() = throw NotImplementedError()
        override val balances: List<BalanceResponse>
            get() = throw NotImplementedError()
    }

    /**
     * Precondition: not UnknownAccount; owner is copied unchanged into ordering.
     */
    fun toAccountData(owner: Int? = null): AccountData {
        if (this is UnknownAccount) {
            throw IllegalArgumentException("Unknown account cannot be converted to account data")
        }

        // Null for current accounts, so the goal and roundup fields in the result become null too.
        val savingsAccount = this as? SavingsAccount

        val target = savingsAccount?.goal

        val currency = mainCurrency
        // Prefers the main-currency balance, else the first one, else null; for example, EUR with
        // balances [USD, EUR] picks EUR, while [USD] alone picks USD.
        val balance = balances.firstOrNull { it.currency == currency } ?: balances.firstOrNull()
        // A current account becomes CREDIT only when the chosen credit is above zero; a null
        // balance or credit counts as zero. For example, credit 500 gives CREDIT and credit 0
        // gives CURRENT.
        val type = when (this) {
            is SavingsAccount -> AccountType.SAVINGS
            is CurrentAccount -> when {
                (balance?.credit ?: BigDecimal.ZERO) > BigDecimal.ZERO -> AccountType.CREDIT
                else -> AccountType.CURRENT
            }
            // Cannot be reached after the check at the top; it keeps the when exhaustive.
            UnknownAccount -> throw NotImplementedError("Unknown account has no type")
        }

        // False when the operations list is empty.
        val isPaymentsAllowed = operations.any { it is AccountOperation.PaymentOperation }

        return AccountData(
            accountId = id,
            ordering = owner,
            customerId = ownerId,
            iban = iban,
            alias = alias,
            isDefault = isDefault,
            type = type,
            mainCurrency = currency,
            paymentAllowed = isPaymentsAllowed,
            savingsGoalDescription = target?.description,
            savingsGoalAmount = target?.amount,
            isRoundupEnabled = savingsAccount?.isRoundupEnabled
        )
    }

    /**
     * Query text for an Account selection, with the balance fragment appended so its spread
     * resolves.
     */
    companion object {
        @JvmField
        val FRAGMENT = """
fragment accountData on Account {
  __typename
  id
  ownerId
  iban
  alias
  default
  mainCurrency
  ...on SavingsAccount {
    isRoundupEnabled
    goal {
      description
      amount
    }
  }
  operations {
    __typename
  }
  balances {
    ...balanceData
  }
}
""" + BalanceResponse.BALANCE_DATA_FRAGMENT
    }
}

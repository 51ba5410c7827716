/*
 * Models the three kinds of customer a GraphQL customer query returns, and turns each into a
 * CustomerData for the business layer. Callers build the query text with customerDataFragment. Its
 * flags decide whether pfmOnboardingState and accounts are selected; when they are not, the
 * constructor defaults (UNKNOWN and null) take their place. toCustomerModel marks a customer as
 * selected by comparing its id with the id of the logged-in customer.
 */
package com.belleto.mobile.data.customer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.customer.PfmStatus
import com.belleto.mobile.data.account.AccountResponse
import customer.CustomerData

/**
 * Sealed, so every subtype must supply customerId, accounts and the mapping to CustomerData;
 * accounts is null unless the query requested them and the response carried them.
 */
sealed class CustomerItem {

    abstract val customerId: String
    abstract val accounts: List<AccountResponse>?

    @JsonClass(generateAdapter = true)
    data class PrivatePerson(
        @Json(name = "id")
        override val customerId: String,
        val name: String,
        val pfmOnboardingState: PfmStatus = PfmStatus.UNKNOWN,
        override val accounts: List<AccountResponse>? = null,
        val type: PrivateCustomerType
    ) : CustomerItem() {

        // Only the PrivatePerson subtype can yield belletoEmployee = true, and only for
        // OWN_EMPLOYEE. No legalCode is passed here.
        override fun toCustomerModel(loggedInCustomerId: String?): CustomerData {
            // selected is false for every customer when loggedInCustomerId is null, because
            // customerId is never null.
            return CustomerData(
                customerId = customerId,
                name = name,
                type = CustomerType.PRIVATE,
                belletoEmployee = type == PrivateCustomerType.OWN_EMPLOYEE,
                pfmStatus = pfmOnboardingState,
                selected = customerId == loggedInCustomerId
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class SelfEmployedPerson(
        @Json(name = "id")
        override val customerId: String,
        val name: String,
        val pfmOnboardingState: PfmStatus = PfmStatus.UNKNOWN,
        override val accounts: List<AccountResponse>? = null,
        val legalCode: String? = null
    ) : CustomerItem() {

        /**
         * belletoEmployee is always false. selected is true only when the id equals
         * loggedInCustomerId.
         */
        override fun toCustomerModel(loggedInCustomerId: String?): CustomerData {
            return CustomerData(
                customerId = customerId,
                name = name,
                type = CustomerType.SELF_EMPLOYED,
                legalCode = legalCode,
                belletoEmployee = false,
                pfmStatus = pfmOnboardingState,
                selected = customerId == loggedInCustomerId
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class Company(
        @Json(name = "id")
        override val customerId: String,
        val name: String,
        val pfmOnboardingState: PfmStatus = PfmStatus.UNKNOWN,
        override val accounts: List<AccountResponse>? = null,
        val legalCode: String? = null
    ) : CustomerItem() {

        /**
         * Same mapping as SelfEmployedPerson except that the type is COMPANY; legalCode stays null
         * when the response omits it.
         */
        override fun toCustomerModel(loggedInCustomerId: String?): CustomerData {
            return CustomerData(
                customerId = customerId,
                name = name,
                type = CustomerType.COMPANY,
                legalCode = legalCode,
                belletoEmployee = false,
                pfmStatus = pfmOnboardingState,
                selected = customerId == loggedInCustomerId
            )
        }
    }

    /**
     * Each subtype builds its CustomerData from its own fields, so the type, legalCode and
     * belletoEmployee values depend on which subtype was decoded.
     */
    abstract fun toCustomerModel(loggedInCustomerId: String?): CustomerData

    /**
     * customerDataFragment always selects __typename, id, name and the per-type fields. A false
     * flag leaves a blank line instead of its selection, and AccountResponse.FRAGMENT is appended
     * only together with the accounts selection.
     */
    companion object {

        // language=GraphQL
        fun customerDataFragment(withAccounts: Boolean = false, withPfmOnboardingState: Boolean): String = """
fragment customerData on GenericCustomer {
  __typename
  id
  name
${if (withPfmOnboardingState) "pfmOnboardingState" else ""}
${if (withAccounts) "\n    accounts {\n      ...accountData\n    }" else ""}
  ...on PrivatePerson {
    type
  }
  ...on SelfEmployedPerson {
    legalCode
  }
  ...on Company {
    legalCode
  }
}
${if (withAccounts) AccountResponse.FRAGMENT else ""}
"""
    }
}

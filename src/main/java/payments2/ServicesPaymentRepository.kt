/*
 * Contract for loading services payment data, observing an optional alias status, and creating or
 * updating an alias from an account name and phone number.
 */
package payments2

import b40.o_2
import b40.w_2
import functional.util.Optional
import functional.util.QueryResult

interface ServicesPaymentRepository {

    fun fetchServicesPayment(): w_2<QueryResult>

    fun observeStatus(): o_2<Optional<AliasPaymentStatus>>

    fun createAlias(
        accountName: String,
        phoneNumber: String
    ): w_2<QueryResult>

    fun updateAlias(
        accountName: String,
        phoneNumber: String
    ): w_2<QueryResult>
}

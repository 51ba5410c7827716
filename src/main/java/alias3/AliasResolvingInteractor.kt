/*
 * Contract for reading the customer id and resolving a phone number to a recipient, where an empty
 * result is kept apart from a failure.
 */
package alias3

import b40.w_2
import functional.util.Optional
import functional.util.Outcome

interface AliasResolvingInteractor {

    fun getCustomerId(): String

    fun resolveAlias(
        phoneNumber: String,
        customerId: String
    ): w_2<Outcome<Optional<AliasResolvingResult>>>
}

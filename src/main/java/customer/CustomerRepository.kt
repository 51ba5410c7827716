/*
 * Keeps the local customer records in step with the GraphQL backend and serves reads from them.
 * The read members build query chains over x0_2.p. The two refresh getters fetch, retry, and then
 * merge the response into the local records inside try/finally blocks. Members of
 * CustomerProfileRepository that are not overridden here go to localCustomerRepository.
 */
package customer

import app.account3.SyncingAccountRepository
import b40.b_2
import b40.j_2
import b40.o_2
import b40.w_2
import app.factories.core3.Customer
import app.factories.core3.CustomerListView
import app.factories.core3.CustomerProfileRepository
import app.feature3.FeatureRepository
import functional.util.Absent
import functional.util.Optional
import functional.util.QueryResult
import functional.util.left
import functional.util.right
import functional.util.toOptional
import app.db.d4_2
import app.db.i1_2
import app.db.k3_2
import app.db.p4_2
import app.db.p6_2
import app.db.q4_2
import app.db.x0_2
import network.GraphQlResult
import network.retryNetworkSingle

/**
 * The CustomerProfileRepository interface is delegated to localCustomerRepository, so only the
 * members overridden below run their own code.
 */
class CustomerRepository(
    private val customerService: CustomerApi,
    private val localCustomerRepository: CustomerProfileRepository,
    private val accountRepositoryImpl: SyncingAccountRepository,
    private val featureRepository: FeatureRepository
) : CustomerProfileRepository by localCustomerRepository, CustomerListView {

    // Whether the PFM fields are included in the customer GraphQL queries.
    val isPfmEnabled: Boolean get() = featureRepository.isEnabled("feature_pfm")

    /**
     * Each access builds a new chain ordered on x0_2.p.j, and every element list it yields is
     * converted by mapToCustomers.
     */
    override val customers: o_2<List<Customer>>
        get() = k3_2.c(k3_2.d(), x0_2.p)
            .k(x0_2.p.j.h())
            .f()
            .D1()
            .w0 { mapToCustomers(it) }

    /**
     * Matches rows where x0_2.p.o equals true, the same flag the refresh getters set on the
     * logged-in customer when no row has it.
     */
    override val currentCustomer: o_2<Customer>
        get() = k3_2.c(k3_2.d(), x0_2.p)
            .l(x0_2.p.o.q(true))
            .g()
            .a()
            .D1()
            .w0(CustomerData::toCustomer)

    /**
     * Uses the same condition as currentCustomer but ends in E1 and x, so it returns a j_2 rather
     * than an o_2.
     */
    override fun observeCurrentCustomer(): j_2<Customer> =
        k3_2.c(k3_2.d(), x0_2.p)
            .l(x0_2.p.o.q(true))
            .g()
            .a()
            .E1()
            .x(CustomerData::toCustomer)

    /**
     * Reads the x0_2.p.j value of the row whose x0_2.p.i equals customerId. That is the same value
     * customers orders by.
     */
    override fun getCustomerLabel(customerId: String): w_2<Optional<String>> {
        // The inner chain turns the value into an Optional and falls back to Absent through
        // j(Absent), so callers get an Optional instead of a raw nullable.
        return k3_2.a(k3_2.d(), x0_2.p.j)
            .c(x0_2.p)
            .l(
                x0_2.p.i.q(customerId)
            )
            .g()
            .a()
            .m1 { query ->
                query.g()
                    .x { value -> value.toOptional() }
                    .j(Absent)
            }
            .a0()
    }

    /**
     * Fetches the list query, which includes accounts, retries it through retryNetworkSingle, and
     * then maps each outcome to a QueryResult. All local writes happen inside the w_2.x block of
     * the Success branch.
     */
    override val currentCustomerResult: w_2<QueryResult> get() {
        return customerService.requestCustomerList(isPfmEnabled)
            .retryNetworkSingle()
            .t { result ->
                when (result) {
                    is GraphQlResult.Success -> {
                        // If anything in this block throws, such as checkNotNull below, the error
                        // comes out of the returned w_2 rather than a Success.
                        w_2.x<QueryResult> {
                            val customerResponse = result.value

                            // The outer block wraps both the customer merge and the account saves.
                            // Its x0 runs only if every step, including every saveAccountList,
                            // completes without throwing, while P0 always runs.
                            val outerTransaction = d4_2.d()
                            try {
                                val transaction = d4_2.d()
                                try {
                                    // Read before any write, so it holds the x0_2.p.i value of the
                                    // row flagged by x0_2.p.o from the previous sync, or null when
                                    // none is flagged. Every mapped customer receives this same
                                    // value.
                                    val selectedCustomerId = k3_2.a(k3_2.d(), x0_2.p.i)
                                        .c(x0_2.p)
                                        .l(x0_2.p.o.q(true))
                                        .g()
                                        .b() as String?

                                    val allCustomers = customerResponse.customers.map { customer ->
                                        customer.toCustomerModel(
                                            selectedCustomerId
                                        )
                                    }

                                    // An empty customer list runs only q4_2.d().b(). The logged-in
                                    // profile is then not stored and no selection is made.
                                    if (allCustomers.isEmpty()) {
                                        q4_2.d().b()
                                    } else {
                                        // The profile's customer goes through the same mapping
                                        // with the same selectedCustomerId.
                                        val loggedInCustomer = customerResponse.userProfile.customer
                                            .toCustomerModel(selectedCustomerId)

                                        // delete other removed customers
                                        i1_2.a(i1_2.b(), x0_2.p)
                                            .e(
                                                x0_2.p.i.u(
                                                    allCustomers.map { it.customerId })
                                            )
                                            .c()

                                        // logged in customer first, then the others without it
                                        val customersWithLogin =
                                            mutableListOf(
                                                loggedInCustomer.copy(loggedIn = true)
                                            ).apply {
                                                // Drops the logged-in id from the rest, so it
                                                // appears exactly once. For example, customers [A,
                                                // B, C] with logged-in B give [B(loggedIn), A, C]. A
                                                // logged-in customer missing from the list is still
                                                // written first, giving four rows for [A, C].
                                                addAll(allCustomers
                                                    .filter { it.customerId != loggedInCustomer.customerId })
                                            }

                                        // Runs after the deletion step, writing the ordered list
                                        // with x0_2.p.i as the column argument.
                                        p4_2.g(customersWithLogin)
                                            .e(x0_2.p.i)
                                            .b()

                                        // check for selected
                                        val hasSelectedCustomer = k3_2.c(k3_2.d(), x0_2.p)
                                            .l(x0_2.p.o.q(true))
                                            .d()
                                            .b() > 0L

                                        // select the logged in customer when none is selected
                                        if (!hasSelectedCustomer) {
                                            // This runs only when the count above is not positive,
                                            // for example when the previously flagged customer was
                                            // removed by the deletion step. The flag is then set
                                            // on the row whose id equals the logged-in customer's
                                            // id.
                                            val selectedValue = x0_2.p.o to true
                                            p6_2.a(p6_2.b(), x0_2.p)
                                                .c(selectedValue.first, selectedValue.second)
                                                .g(x0_2.p.i.q(loggedInCustomer.customerId))
                                                .c()
                                        }
                                    }
                                    // This call is reached only when the merge completes, whereas
                                    // P0 in the finally block runs on every path.
                                    transaction.x0()
                                } finally {
                                    transaction.P0()
                                }

                                // store the accounts delivered with each customer
                                for (customer in customerResponse.customers) {
                                    // checkNotNull throws IllegalStateException when a customer
                                    // has no accounts, which skips outerTransaction.x0 for all
                                    // remaining customers. The accounts are requested by
                                    // requestCustomerList through withAccounts = true.
                                    accountRepositoryImpl.saveAccountList(
                                        customer.customerId,
                                        checkNotNull(customer.accounts)
                                    )
                                }
                                outerTransaction.x0()
                            } finally {
                                outerTransaction.P0()
                            }
                            // Emitted only after the outer block has finished without throwing.
                            QueryResult.Success
                        }
                    }
                    is GraphQlResult.Errors -> {
                        // Server-side GraphQL errors are kept as their message list on the right
                        // side.
                        w_2.z<QueryResult>(QueryResult.ErrorResult(result.errors.map { it.message }.right()))
                    }
                    is GraphQlResult.Failure -> {
                        // A transport failure keeps its cause on the left side, so callers can
                        // tell the two error kinds apart.
                        w_2.z<QueryResult>(QueryResult.ErrorResult(result.cause.left()))
                    }
                    else -> throw IllegalStateException("Network response is not an error")
                }
            }
    }

    /**
     * Follows the same flow as currentCustomerResult, but sends requestCustomerDetails, which does
     * not pass withAccounts. It uses a single block and saves no accounts.
     */
    override val customerResult: w_2<QueryResult> get() {
        return customerService.requestCustomerDetails(isPfmEnabled)
            .retryNetworkSingle()
            .t { result ->
                when (result) {
                    is GraphQlResult.Success -> {
                        w_2.x<QueryResult> {
                            val customerResponse = result.value

                            // The whole customer merge sits in this one block, and x0 is reached
                            // only when every step completes.
                            val transaction = d4_2.d()
                            try {
                                // Captured before the deletion and write steps, so it reflects the
                                // selection from the previous sync.
                                val selectedCustomerId = k3_2.a(k3_2.d(), x0_2.p.i)
                                    .c(x0_2.p)
                                    .l(x0_2.p.o.q(true))
                                    .g()
                                    .b() as String?

                                val allCustomers = customerResponse.customers.map { customer ->
                                    customer.toCustomerModel(
                                        selectedCustomerId
                                    )
                                }

                                // With no customers, only q4_2.d().b() runs, and neither the
                                // profile nor a selection is written.
                                if (allCustomers.isEmpty()) {
                                    q4_2.d().b()
                                } else {
                                    val loggedInCustomer = customerResponse.userProfile.customer
                                        .toCustomerModel(selectedCustomerId)

                                    // delete other removed customers
                                    i1_2.a(i1_2.b(), x0_2.p)
                                        .e(
                                            x0_2.p.i.u(
                                                allCustomers.map { it.customerId })
                                        )
                                        .c()

                                    // logged in customer first, then the others without it
                                    val customersWithLogin =
                                        mutableListOf(
                                            loggedInCustomer.copy(loggedIn = true)
                                        ).apply {
                                            // Same ordering as the list refresh: the logged-in
                                            // customer comes first with loggedIn = true, and every
                                            // other customer follows with that id removed.
                                            addAll(allCustomers
                                                .filter { it.customerId != loggedInCustomer.customerId })
                                        }

                                    // Written after the deletion step, with x0_2.p.i as the column
                                    // argument.
                                    p4_2.g(customersWithLogin)
                                        .e(x0_2.p.i)
                                        .b()

                                    // check for selected
                                    val hasSelectedCustomer = k3_2.c(k3_2.d(), x0_2.p)
                                        .l(x0_2.p.o.q(true))
                                        .d()
                                        .b() > 0L

                                    // select the logged in customer when none is selected
                                    if (!hasSelectedCustomer) {
                                        // Applied only when no row matched the flag, so an
                                        // existing selection that survives the merge is kept.
                                        val selectedValue = x0_2.p.o to true
                                        p6_2.a(p6_2.b(), x0_2.p)
                                            .c(selectedValue.first, selectedValue.second)
                                            .g(x0_2.p.i.q(loggedInCustomer.customerId))
                                            .c()
                                    }
                                }
                                // Not reached when any step above throws, although P0 still runs.
                                transaction.x0()
                            } finally {
                                transaction.P0()
                            }
                            QueryResult.Success
                        }
                    }
                    is GraphQlResult.Errors -> {
                        w_2.z<QueryResult>(QueryResult.ErrorResult(result.errors.map { it.message }.right()))
                    }
                    is GraphQlResult.Failure -> {
                        w_2.z<QueryResult>(QueryResult.ErrorResult(result.cause.left()))
                    }
                    else -> throw IllegalStateException("Network response is not an error")
                }
            }
    }

    /**
     * Passes the call to localCustomerRepository and wraps its result with b_2.from.
     */
    override fun deleteCustomer(customerId: String): b_2 {
        return b40.b_2.from(localCustomerRepository.deleteCustomer(customerId))
    }

    /**
     * Converts each CustomerData in input order into a list pre-sized to items.size, so an empty
     * input gives an empty list.
     */
    private fun mapToCustomers(items: List<CustomerData>): List<Customer> {
        val list = ArrayList<Customer>(items.size)

        items.forEach {
            list += it.toCustomer()
        }

        return list
    }

}

/*
 * Reads and writes rows of the CUSTOMER_DATA table through SqliteMagic query builders and exposes
 * them as RxJava streams or direct values. Observed queries re-run through switchMap and fall back
 * to a default when no row matches. Writes either set PFM_STATUS for one customer id or, inside
 * one transaction, move the SELECTED flag onto one customer.
 */
package customer

import app.factories.core3.CustomerProfileRepository
import com.siimkinks.sqlitemagic.COLUMN
import app.db.CustomerDataTable.CUSTOMER_DATA
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.SqliteMagic
import com.siimkinks.sqlitemagic.TABLE
import com.siimkinks.sqlitemagic.UPDATE
import com.belleto.mobile.business.customer.PfmStatus
import com.belleto.mobile.business.util.RequirementNotSatisfiedException
import functional.util.Absent
import functional.util.Optional
import functional.util.toOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class PfmStatusRepository : CustomerProfileRepository {

    /**
     * Each emitted query is run again and switchMap drops an unfinished run when a newer one
     * arrives; a missing row yields UNKNOWN rather than no item.
     */
    override fun getPfmStatus(customerId: String): Observable<PfmStatus> =
        (SELECT COLUMN CUSTOMER_DATA.PFM_STATUS)
            .from(CUSTOMER_DATA)
            .where(CUSTOMER_DATA.CUSTOMER_ID.`is`(customerId))
            .takeFirst().observe()
            .switchMap { query ->
                query.run()
                    .toObservable()
                    .defaultIfEmpty(PfmStatus.UNKNOWN)
            }

    /**
     * Runs synchronously on the calling thread against the first row with LOGGED_IN set.
     */
    override val customerId: Optional<String> get() =
        (SELECT COLUMN CUSTOMER_DATA.CUSTOMER_ID)
            .from(CUSTOMER_DATA)
            .where(CUSTOMER_DATA.LOGGED_IN.`is`(true))
            .takeFirst().execute()
            .toOptional()

    override val customerName: Optional<String> get() =
        (SELECT COLUMN CUSTOMER_DATA.NAME)
            .from(CUSTOMER_DATA)
            .where(CUSTOMER_DATA.LOGGED_IN.`is`(true))
            .takeFirst().execute()
            .toOptional()

    /**
     * True only when the stored status is ONBOARDED; ELIGIBLE, UNKNOWN or a missing row all give
     * false.
     */
    override fun isCustomerLoggedIn(customerId: String): Single<Boolean> =
        (SELECT COLUMN CUSTOMER_DATA.PFM_STATUS)
            .from(CUSTOMER_DATA)
            .where(CUSTOMER_DATA.CUSTOMER_ID.`is`(customerId))
            .takeFirst().observe()
            .runQueryOnceOrDefault(PfmStatus.UNKNOWN)
            .map { it == PfmStatus.ONBOARDED }

    /**
     * true stores ONBOARDED and false stores ELIGIBLE, so isCustomerLoggedIn turns true only after
     * a call with true.
     */
    override fun setCustomerSelected(customerId: String, selected: Boolean): Completable =
        (UPDATE TABLE CUSTOMER_DATA)
            .set(CUSTOMER_DATA.PFM_STATUS, if (selected) PfmStatus.ONBOARDED else PfmStatus.ELIGIBLE)
            .where(CUSTOMER_DATA.CUSTOMER_ID.`is`(customerId))
            .observe()
            .ignoreElement()

    /**
     * Emits the CUSTOMER_ID column of the logged-in row, or Absent when no row is logged in.
     */
    override fun observeCustomerNames(): Observable<Optional<String>> =
        (SELECT COLUMN CUSTOMER_DATA.CUSTOMER_ID)
            .from(CUSTOMER_DATA)
            .where(CUSTOMER_DATA.LOGGED_IN.`is`(true))
            .takeFirst().observe()
            .switchMap { query ->
                query.run()
                    .map(String::toOptional)
                    .defaultIfEmpty(Absent)
                    .toObservable()
            }

    /**
     * Emits the BELLETO_EMPLOYEE column of the logged-in row, or Absent when none is logged in.
     */
    override fun observeLoggedIn(): Observable<Optional<Boolean>> =
        (SELECT COLUMN CUSTOMER_DATA.BELLETO_EMPLOYEE)
            .from(CUSTOMER_DATA)
            .where(CUSTOMER_DATA.LOGGED_IN.`is`(true))
            .takeFirst().observe()
            .switchMap { query ->
                query.run()
                    .map(Boolean::toOptional)
                    .defaultIfEmpty(Absent)
                    .toObservable()
            }

    // Marks the given customer as selected and clears the flag on every other customer.
    override fun deleteCustomer(customerId: String): Completable =
        Completable.fromCallable {
            // Runs only on subscription, on the io scheduler; both updates share this transaction.
            val transaction = SqliteMagic.newTransaction()
            try {
                (UPDATE TABLE CUSTOMER_DATA)
                    .set(CUSTOMER_DATA.SELECTED, true)
                    .where(CUSTOMER_DATA.CUSTOMER_ID.`is`(customerId))
                    .execute()
                    .let {
                        // Example: with A selected, deleteCustomer("B") updates one row, then
                        // clears A, leaving only B selected. An unknown id updates zero rows and
                        // throws, so the Completable fails.
                        if (it > 0) {
                            (UPDATE TABLE CUSTOMER_DATA)
                                .set(CUSTOMER_DATA.SELECTED, false)
                                .where(CUSTOMER_DATA.SELECTED.`is`(true).and(CUSTOMER_DATA.CUSTOMER_ID.isNot(customerId)))
                                .execute()
                            // Reached only after both updates, so a throw leaves the transaction
                            // unmarked.
                            transaction.markSuccessful()
                        } else throw RequirementNotSatisfiedException("couldn't find customer with id: $customerId")
                    }
            } finally {
                // Ends the transaction on success and on the thrown exception alike.
                transaction.end()
            }
        }.subscribeOn(Schedulers.io())

}

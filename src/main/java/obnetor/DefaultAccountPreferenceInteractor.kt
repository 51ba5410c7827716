package obnetor

import functional.util.Optional
import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The account default state preference (DefaultAccountPresenter): whether the account is the customer's
 * default one (absent for an unknown account, no value for a savings account), and making it so.
 */
interface DefaultAccountPreferenceInteractor {

    fun observeDefaultState(): Observable<Optional<Boolean>>

    fun setAsDefault(): Single<QueryResult>
}

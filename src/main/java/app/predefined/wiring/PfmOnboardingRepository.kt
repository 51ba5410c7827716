/*
 * Implements AccountsSource with PFM onboarding calls. getAccountsById runs the onboard mutation
 * and getAccountsByName runs the offboard mutation. On a success message, each sets the customer's
 * selected flag through CustomerProfileRepository (true or false) before reporting QuerySuccess.
 * observeAccounts stores in a boolean preference that initial onboarding is done, and
 * isAccountsAvailable reads that flag. The two result mappers differ only in response type and in
 * the boolean they pass.
 */
package app.predefined.wiring

import app.factories.core3.CustomerProfileRepository
import app.overview.pfm.AccountsSource
import app.preferences3.AppPreferences
import com.belleto.mobile.data.overview.expenses.onboarding.PfmOffboardingResponse
import com.belleto.mobile.data.overview.expenses.onboarding.PfmOnboardingResponse
import functional.util.QueryResult
import functional.util.QueryResult.ErrorResult
import functional.util.QueryResult.QuerySuccess
import functional.util.toLeft
import functional.util.toRight
import io.reactivex.Completable
import io.reactivex.Single
import network.GraphQlResult
import network.retryNetworkSingle

class PfmOnboardingRepository(
    private val pfmOnboardingService: PfmOnboardingService,
    private val customerRepository: CustomerProfileRepository,
    appPreferences: AppPreferences
) : AccountsSource {

  /**
   * The preference defaults to false, so isAccountsAvailable reports false until an
   * observeAccounts Completable has run.
   */
  private val initialOnboardingCompleted = appPreferences.getBooleanWithDefault(
      key = "initialPfmOnboardingCompletedPreference",
      defaultValue = false
  )

  override fun getAccountsByName(customerId: String): b40.w_2<QueryResult> =
      b40.w_2.from(pfmOnboardingService.offboard()
          .retryNetworkSingle()
          .flatMap { response -> mapOffboardResult(customerId, response) })

  override fun observeAccounts(): b40.b_2 =
      b40.b_2.from(Completable.fromAction {
        // fromAction defers the write, so the flag is set only when the returned Completable is
        // subscribed.
        initialOnboardingCompleted.set(true)
      })

  override fun getAccountsById(customerId: String): b40.w_2<QueryResult> =
      b40.w_2.from(pfmOnboardingService.onboard()
          .retryNetworkSingle()
          .flatMap { response -> mapOnboardResult(customerId, response) })

  /**
   * first(false) takes the flag's first emitted value. It falls back to false if the stream
   * completes without emitting.
   */
  override fun isAccountsAvailable(): b40.w_2<Boolean> =
      b40.w_2.from(initialOnboardingCompleted
          .observe()
          .first(false))

  private fun mapOnboardResult(
      customerId: String,
      response: GraphQlResult<PfmOnboardingResponse>
  ): Single<QueryResult> = when (response) {
    is GraphQlResult.Success -> {
      val success = response.value
      when {
        // If a response holds both a message and an error, the message branch wins. The customer
        // is marked selected, and any error from that update replaces QuerySuccess.
        success.message != null ->
          customerRepository.setCustomerSelected(customerId, true)
              .andThen(Single.just(QuerySuccess))
        // Neither field set is treated as malformed. Thrown inside flatMap, the exception reaches
        // the caller as an error of the Single.
        success.error != null ->
          Single.just(ErrorResult(success.error.asResult()))
        else ->
          throw IllegalStateException("Invalid response data")
      }
    }
    is GraphQlResult.Errors ->
      Single.just(ErrorResult(response.errors.map { it.message }.toRight()))
    is GraphQlResult.Failure ->
      Single.just(ErrorResult(response.cause.toLeft()))
    else ->
      error("Network response is not an error")
  }

  private fun mapOffboardResult(
      customerId: String,
      response: GraphQlResult<PfmOffboardingResponse>
  ): Single<QueryResult> {
    return when (response) {
      is GraphQlResult.Success -> {
        val success = response.value
        when {
          // This is the same rule as onboarding, but the customer is marked not selected.
          // QuerySuccess is emitted only after that update completes.
          success.message != null ->
            customerRepository.setCustomerSelected(customerId, false)
                .andThen(Single.just(QuerySuccess))
          success.error != null ->
            Single.just(ErrorResult(success.error.asResult()))
          else ->
            throw IllegalStateException("Invalid response data")
        }
      }
      is GraphQlResult.Errors ->
        Single.just(ErrorResult(response.errors.map { it.message }.toRight()))
      is GraphQlResult.Failure ->
        Single.just(ErrorResult(response.cause.toLeft()))
      else ->
        error("Network response is not an error")
    }
  }
}

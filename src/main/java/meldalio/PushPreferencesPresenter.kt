/*
 * Turns user input and repository data into one PushPreferencesViewState for the push preferences
 * screen. Clicks go to the repository as a main toggle switch or a per-customer preference update.
 * Reloads run at start, on refresh requests and after saves. The enabled flag, the customer
 * preferences, the reload status and the status of the current click are combined into a flat item
 * list, which is then diffed. viewStateReduce folds that list, together with loading,
 * refresh-enabled, error, reset and back-click updates, into the bound state.
 */
package meldalio

import app.architect.Presenter
import com.belleto.mobile.business.push.preferences.PushPreferenceType
import app.wiring.media.NameFormatter
import functional.util.QueryResult
import functional.util.left
import b40.Observable
import io.reactivex.functions.Function4
import app.loading.Diff
import app.loading.MessageDisplayController
import app.loading.calculateDiffs
import app.loading.resolveRenderer
import lv.belleto.mobile.R
import app.meldalio.CustomerPushPreferences
import app.meldalio.PushPreferencesRepository
import meldalio.PushPreferencesViewState.ViewStateUpdate as PartialState

internal class PushPreferencesPresenter(private val interactor: PushPreferencesRepository) :
  Presenter<PushPreferencesInput, PushPreferencesViewState>() {

  /**
   * refreshState is shared by refreshStream, which picks its loading or forceLoading observable
   * for each reload, and by toRefreshStatus, which calls forceLoading(false) once a result
   * arrives. Its observeLoading output becomes LoadingUpdate.
   */
  private val refreshState = resolveRenderer()

  /**
   * loader builds the error stream in preferenceInfoFor, where ResetUpdate is passed as the
   * message that clears the error.
   */
  private val loader = MessageDisplayController()

  override fun bindIntents() {
    // Emits change statuses of the clicked preference items
    val preferenceActionStream = createBinding(PushPreferencesInput::observePreferenceActions)
        .j1(::handleAction)
        .U0()

    // Reloads all preferences at start, on refresh requests (forced loading) and after saves complete
    val preferenceRefreshStream = Observable.y0(
        Observable.t0(false),
        createBinding(PushPreferencesInput::observeRefreshRequests)
            .w0(::alwaysTrue),
        interactor.observeSaveComplete()
            .map(::alwaysFalse)
    )
        .j1(::refreshStream)

    val refreshStatusStream = preferenceRefreshStream.a1(PushPreferenceChangeStatus())
    // refreshStream emits a status with loadingAllPreferences = true next to its loading
    // observable, so that reload status marks every preference as loading.
    val loadingAllStream = refreshStatusStream.w0(PushPreferenceChangeStatus::loadingAllPreferences)

    val enabledStream = interactor.observeEnabled()
    val preferencesStream = interactor.observePushPreferences().a1(emptyList<CustomerPushPreferences>())

    val startedPreferenceActions = preferenceActionStream.a1(PushPreferenceChangeStatus())

    val combinedState = Observable.o(
        enabledStream,
        preferencesStream,
        loadingAllStream,
        startedPreferenceActions,
        Function4 { enabled, customers, loadingAll, startedPreferenceActions ->
          val loading = startedPreferenceActions.query != null
          // While a reload or a click is pending, every toggle gets a null action, so no second
          // request can start. A non-null query means a click is in flight.
          val loadingAny = loadingAll || loading
          listOf(
              PreferenceItem.PreferenceToggle(
                  id = "mainToggle",
                  title = R.string.push_preferences_main_toggle_title,
                  enabled = enabled,
                  loading = startedPreferenceActions.query == "mainToggle",
                  action = if (loadingAny) null else PreferenceClick.MainToggle
              )
          ).plus(customers.flatMap { customer ->
            val customerId = customer.customerId
            // Each customer adds one group separator followed by one toggle per preference, all
            // placed after the main toggle.
            listOf(
                PreferenceItem.GroupSeparator(
                    id = "customerPreferenceGroup$customerId",
                    title = NameFormatter.capitalizeWords(customer.customerName)
                )
            ) + customer.preferences.map { pref ->
              val type = pref.type
              // The row id is the type name plus the customer id. For example, SERVICE for
              // customer 42 gives "SERVICE42". handleAction puts this id into its first status as
              // query, so only the clicked row shows loading.
              val id = type.name + customerId
              val title = when (type) {
                PushPreferenceType.INCOMING_TRANSACTIONS -> R.string.push_preferences_incoming_transactions_title
                PushPreferenceType.OUTGOING_TRANSACTIONS -> R.string.push_preferences_outgoing_transactions_title
                PushPreferenceType.SERVICE -> R.string.push_preferences_service_notifications_title
                PushPreferenceType.EINVOICE_ARRIVAL -> R.string.push_preferences_einvoice_arrival_notifications_title
                // The UNKNOWN type throws inside the combiner, so preferences of that type must
                // not reach this list.
                PushPreferenceType.UNKNOWN -> throw IllegalStateException("UNKNOWN push preference types not handled")
              }
              // Only SERVICE rows get a subtitle; every other type gets null.
              val description = when (type) {
                PushPreferenceType.SERVICE -> R.string.push_preferences_service_notifications_message
                else -> null
              }
              PreferenceItem.PreferenceToggle(
                  id = id,
                  title = title,
                  subtitle = description,
                  enabled = pref.enabled,
                  loading = startedPreferenceActions.query == id,
                  action = if (loadingAny) null else PreferenceClick.CustomerPreferenceClick(
                      id = id,
                      customerId = customerId,
                      type = type
                  )
              )
            }
          })
        }
    )

    // Consecutive item lists are compared with areItemsTheSame. ItemsUpdate carries both the new
    // items and the diff result.
    val preferenceInfoStream = calculateDiffs(
        stream = combinedState,
        areItemsTheSame = meldalio.areItemsTheSame
    ).w0(::toPreferenceInfo)

    // Back clicks call interactor.reset(). Reload and click statuses both pass through
    // preferenceInfoFor to show or clear errors.
    val viewStateUpdates = Observable.B0(
        refreshState
            .observeLoading()
            .w0(PartialState::LoadingUpdate),

        preferenceActionStream
            .w0(::toRefreshDisabled),

        preferenceInfoStream,

        Observable.x0(preferenceRefreshStream, preferenceActionStream)
            .j1(::preferenceInfoFor),

        createBinding(PushPreferencesInput::observeBackClicks)
            .Q { interactor.reset() }
            .s0()
            .K()
    )

    // Each partial update is applied to the previous state, starting from a default
    // PushPreferencesViewState.
    val viewStates = viewStateUpdates.S0(PushPreferencesViewState(), ::viewStateReduce).X0(1L)

    bindViewState(viewStates)
  }

  private fun viewStateReduce(
      viewState: PushPreferencesViewState,
      message: PartialState
  ): PushPreferencesViewState =
    when (message) {
      is PartialState.LoadingUpdate -> viewState.copy(loading = message.loading)
      is PartialState.RefreshEnabledUpdate -> viewState.copy(refreshEnabled = message.refreshEnabled)
      is PartialState.ItemsUpdate -> viewState.copy(items = message.items)
      is PartialState.ErrorUpdate -> viewState.copy(queryError = message.error)
      // ResetUpdate clears only queryError; loading, refreshEnabled and items stay as they were.
      PartialState.ResetUpdate -> viewState.copy(queryError = null)
    }

  private fun preferenceInfoFor(result: PushPreferenceChangeStatus): Observable<PartialState> =
    when {
      // An error takes precedence over enabled. Otherwise an enabled status only clears a shown
      // error, and any other status adds nothing.
      result.error != null -> loader.messageDisplayStream2<PartialState>(
          message = PartialState.ErrorUpdate(result.error),
          resetMessage = PartialState.ResetUpdate
      )

      // handleAction's first status has enabled = true, so starting a click also clears a shown
      // error.
      result.enabled -> Observable.t0(PartialState.ResetUpdate)

      else -> Observable.V()
    }

  /**
   * Refresh is enabled only when no preference request is pending, that is, when query is null.
   */
  private fun toRefreshDisabled(data: PushPreferenceChangeStatus) =
    PartialState.RefreshEnabledUpdate(data.query == null)

  private fun toPreferenceInfo(diff: Diff<PreferenceItem>) =
    PartialState.ItemsUpdate(diff.items to diff.diffResult)

  private fun alwaysTrue(unit: Unit) = true

  private fun alwaysFalse(unit: Unit) = false

  /**
   * The first status, with query = action.id and enabled = true, marks the clicked row as loading.
   * Statuses from toChangeStatus have no query, which ends the row's loading and re-enables
   * refresh. A thrown failure becomes an error status through toErrorStatus.
   */
  private fun handleAction(action: PreferenceClick): Observable<PushPreferenceChangeStatus> =
    when (action) {
      is PreferenceClick.MainToggle -> interactor.togglePushService()

      is PreferenceClick.CustomerPreferenceClick ->
        interactor.updatePreference(
            action.customerId,
            action.type
        )
    }.let { b40.w_2.from(it) }.T()
        .w0(::toChangeStatus)
        .a1(PushPreferenceChangeStatus(query = action.id, enabled = true))
        .J0(::toErrorStatus)

  /**
   * Wrapping the Throwable with left stores it in the same error field that ErrorResult fills, so
   * preferenceInfoFor shows both kinds alike.
   */
  private fun toErrorStatus(error: Throwable) =
    PushPreferenceChangeStatus(error = left(error))

  /**
   * QuerySuccess and any unlisted result give a default status; only ErrorResult carries its error
   * through.
   */
  private fun toChangeStatus(result: QueryResult) =
    when (result) {
      QueryResult.QuerySuccess -> PushPreferenceChangeStatus()

      is QueryResult.ErrorResult -> PushPreferenceChangeStatus(error = result.error)
      else -> PushPreferenceChangeStatus()
    }

  private fun toRefreshStatus(
      result: QueryResult
  ): Observable<PushPreferenceChangeStatus> {
    val status = when (result) {
      QueryResult.QuerySuccess -> PushPreferenceChangeStatus()

      is QueryResult.ErrorResult -> PushPreferenceChangeStatus(error = result.error)
      else -> PushPreferenceChangeStatus()
    }

    // The result status is paired with refreshState.forceLoading(false), the counterpart of the
    // forceLoading observable that refreshStream uses for forced reloads.
    return Observable.t0(status).D0(refreshState.forceLoading(false))
  }

  /**
   * forceShowLoading is true only for user refresh requests (alwaysTrue). It is false for the
   * initial reload and for reloads after a save (alwaysFalse), and it selects forceLoading or
   * loading from refreshState.
   */
  private fun refreshStream(forceShowLoading: Boolean): Observable<PushPreferenceChangeStatus> {
    // Every reload, including the first, goes through reloadPreferences.
    return interactor.reloadPreferences()
        .let { b40.w_2.from(it) }.T()
        .b0 { result ->
          toRefreshStatus(
              result = result
          )
        }
        .Z0(
            (if (forceShowLoading) {
              refreshState.forceLoading<PushPreferenceChangeStatus>()
            } else {
              refreshState.loading<PushPreferenceChangeStatus>()
            }).D0(
                Observable.t0(
                    PushPreferenceChangeStatus(loadingAllPreferences = true)
                )
            )
        )
  }
}

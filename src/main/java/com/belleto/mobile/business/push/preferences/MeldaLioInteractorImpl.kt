/*
 * Backs the push preferences screen. It exposes whether push is enabled and each customer's
 * preference lists as replayed streams, and turns user actions into single-result operations. A
 * toggle reads the current enabled flag once and then either deactivates push, clearing stored
 * preferences on success, or activates it, passing the result through activation reporting and
 * then signalling observeSaveComplete subscribers. Updating a preference reads the latest
 * preference list and asks the service to store the opposite of the current status. reset reopens
 * the preferences screen through the listener.
 */
package com.belleto.mobile.business.push.preferences

import com.belleto.mobile.business.push.PushNotificationStatus.ENABLED
import functional.util.QueryResult
import app.flow2.FlowNode
import app.pubsub.c_2
import app.overview.nodes.NodeView
import app.meldalio.CustomerPushPreferences
import app.meldalio.PushPreferencesRepository
import app.meldalio.PushPreferencesScreen
import app.meldalio.PushPreferencesService
import app.factories.search.PushRepository
import app.factories.search.handlePushActivationReporting
import app.replay.replayingShare
import app.router.RouterInteractor
import app.router.StreamProvider
import io.reactivex.Observable
import io.reactivex.Single

class MeldaLioInteractorImpl(
    private val pushRepository: PushRepository,
    private val pushPreferencesRepository: PushPreferencesService,
    private val activatePushService: StreamProvider<Single<QueryResult>>,
    private val deactivatePushService: StreamProvider<Single<QueryResult>>,
    private val listener: NodeView
) : RouterInteractor<PushPreferencesScreen>(),
    PushPreferencesRepository,
    FlowNode {

    /**
     * Shared and replayed, so togglePushService' firstOrError reads the latest push state without a
     * second upstream subscription.
     */
    private val pushStatusStream = pushRepository
        .observePushServiceState()
        .map { it == ENABLED }
        .replayingShare()

    private val customerPushPreferencesStream = pushPreferencesRepository
        .observePreferences()
        .replayingShare()

    /**
     * Every activation that emits a result pushes Unit here, and observeSaveComplete returns this
     * same instance to its subscribers.
     */
    private val pushPreferenceRefreshRequestsStream = c_2.create<Unit>()

    override fun reset() = listener.openNode(PushPreferencesScreen::class)

    override fun observePreferences(): Observable<List<CustomerPushPreferences>> {
        return customerPushPreferencesStream
    }

    override fun observeSaveComplete(): Observable<Unit> {
        return pushPreferenceRefreshRequestsStream
    }

    override fun observeEnabled(): Observable<Boolean> {
        return pushStatusStream
    }

    /**
     * The action depends on the state at call time: ENABLED maps to true and leads to
     * deactivation, anything else leads to activation. If the state stream completes without a
     * value, firstOrError fails and neither service is called.
     */
    override fun togglePushService(): Single<QueryResult> {
        return pushStatusStream
            .firstOrError()
            .flatMap(pushPreferencesRepository.applyPushToggle2())
    }

    /**
     * While push is disabled this succeeds without querying preferences. The state is read as
     * stored: after an activation, which ends off the main thread, the replayed one takes the
     * change only once the preference's listener has run on the main looper.
     */
    override fun reloadPreferences(): Single<QueryResult> {
        return pushRepository.observePushServiceState()
            .firstOrError()
            .map { it == ENABLED }
            .flatMap(pushPreferencesRepository.queryPushPreferencesIfEnabled())
    }

    /**
     * Builds the flatMap mapper, where true means push is currently on. Deactivation runs in that
     * case, and activation runs otherwise.
     */
    private fun PushPreferencesService.applyPushToggle2(): (Boolean) -> Single<QueryResult> {
        return { pushEnabled: Boolean ->
            if (pushEnabled) {
                deactivatePushService()
                    .doOnSuccess(::onPushDeactivated)
            } else {
                // The activation result goes through handlePushActivationReporting with this
                // interactor's route before onPushActivated sees it.
                activatePushService()
                    .handlePushActivationReporting(route())
                    .doOnSuccess(::onPushActivated)
            }
        }
    }

    private fun PushPreferencesService.queryPushPreferencesIfEnabled(): (Boolean) -> Single<QueryResult> {
        return { pushEnabled: Boolean ->
            if (pushEnabled) {
                queryPushPreferences()
            } else {
                // With push off there is nothing to load, so the result is an immediate Success.
                Single.just(QueryResult.Success)
            }
        }
    }

    private fun onPushDeactivated(queryResult: QueryResult) {
        // This is an identity check against the Success object, so any other result leaves the
        // stored preferences in place.
        if (queryResult === QueryResult.Success) {
            pushPreferencesRepository.clearPushPreferences()
        }
    }

    override fun updatePreference(
        customerId: String,
        type: PushPreferenceType
    ): Single<QueryResult> {
        // The mapper flips the stored flag. For example, a current enabled value of true gives
        // newStatus false. If no entry matches customerId or type, first throws inside flatMap,
        // and the returned Single fails instead of calling modifyPushPreference.
        return customerPushPreferencesStream
            .firstOrError()
            .flatMap { allCustomerPreferences ->
                val preferences = allCustomerPreferences.first { it.customerId == customerId }.preferences
                val currentPreference = preferences.first { it.type == type }

                pushPreferencesRepository.modifyPushPreference(
                    customerId = customerId,
                    type = type,
                    newStatus = !currentPreference.enabled
                )
            }
    }

    /**
     * This runs for any emitted result, including non-Success values, because doOnSuccess fires on
     * every emission and the result is not inspected.
     */
    private fun onPushActivated(queryResult: QueryResult) {
        pushPreferenceRefreshRequestsStream.accept(Unit)
    }
}

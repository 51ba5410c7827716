/*
 * Turns navigation changes and app analytics events into tracking calls sent to Firebase and, when
 * the Adobe feature flag is on, to the Adobe gateway. The user's tracking-consent stream drives
 * trackingStateChanged. That method passes the flag to adobeAnalytics.setEnabled and, for true,
 * builds a stream of page states, click results and queued events. subscribeToTracking sends each
 * item to Firebase or Adobe according to its TrackingEvent subtype. Views reported through
 * attachView or trackViewEvent are queued in clickEvents, and ClickStateTransformer pairs them
 * with page states. Nothing is tracked until observeEvents is called.
 */
package app.analytics2

import analytics.AnalyticsEvent
import analytics.ViewType2 as AnalyticsViewType
import android.app.Application
import android.content.res.Configuration
import android.view.View
import android.widget.Button
import androidx.collection.ArrayMap
import com.belleto.mobile.architect.business.metadata.NodeMetadata
import com.belleto.mobile.core.ui.widget.OnOffSettingView
import com.belleto.mobile.core.ui.widget.SlideToConfirmButton
import app.device3.DeviceRepository
import app.feature3.FeatureRepository
import app.di.firebase.FirebaseAnalyticsTracker
import app.locale.Country
import app.locale.CountryEndpointDelegate
import app.locale.LanguageRepository
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import lv.belleto.mobile.R
import node.BaseViewNode
import privacy.UserPrivacyRepository
import app.router.RouterAttachmentInteractor
import app.logging.Logger
import functional.util.buildPath
import functional.util.findNode
import functional.util.findNodeWithId
import functional.util.subscribeBy

class AnalyticsTracker(
    internal val application: Application,
    internal val businessTree: RouterAttachmentInteractor,
    private val configuration: CountryEndpointDelegate,
    private val appPreferenceRepository: LanguageRepository,
    private val deviceRepository: DeviceRepository,
    private val firebaseRepository: FirebaseAnalyticsTracker,
    featureRepository: FeatureRepository,
    private val userPrivacyRepository: UserPrivacyRepository,
    private val adobeAnalytics: AnalyticsGateway,
    internal val decorators: Set<@JvmSuppressWildcards DecoratorSink>
) : analytics.AnalyticsTracker {

    /**
     * Set only by observeEvents, and each call overwrites it.
     */
    private var subscription: f40.c_2? = null

    /**
     * Read once, when the tracker is built, so later changes to the feature flag do not affect
     * this instance.
     */
    private val adobeEnabled: Boolean = featureRepository.isEnabled("feature_adobe_analytics")
    /**
     * Filled by attachView and trackViewEvent and read only by ClickStateTransformer.
     */
    private val clickEvents: m9.c_2<ClickEvent> = m9.c_2.E1()
    /**
     * Filled by trackEvent and read only in the enabled branch of trackingStateChanged.
     */
    private val trackingEvents: m9.c_2<TrackingEvent.Event> = m9.c_2.E1()

    /**
     * Adobe lifecycle collection starts before the subscription, and only when the Adobe flag is
     * on.
     */
    override fun observeEvents(): f40.c_2 {
        if (adobeEnabled) {
            adobeAnalytics.collectLifecycleData()
        }

        return subscribeToTracking()
            .also {
                subscription = it
            }
    }

    /**
     * Unlike click tracking, this does not check adobeEnabled, because Event items also go to
     * Firebase.
     */
    override fun trackEvent(event: AnalyticsEvent) {
        trackingEvents.c(TrackingEvent.Event(event))
    }

    /**
     * A view without an id is skipped, because a ClickEvent is identified by its id. Example: a
     * checked OnOffSettingView becomes SWITCH with status "on". The analytics_extra_data tag is
     * kept only if it is a String; otherwise it is null.
     */
    override fun attachView(view: View) {
        if (!adobeEnabled) {
            return
        }

        if (view.id == View.NO_ID) {
            return
        }

        val clickEvent = when (view) {
            is Button, is SlideToConfirmButton -> ClickEvent(
                id = view.id,
                type = AnalyticsViewType.BUTTON,
                extraData = view.getTag(R.id.analytics_extra_data) as? String
            )

            is OnOffSettingView -> ClickEvent(
                id = view.id,
                type = AnalyticsViewType.SWITCH,
                status = if (view.isChecked) "on" else "off",
                extraData = view.getTag(R.id.analytics_extra_data) as? String
            )

            else -> ClickEvent(
                id = view.id,
                type = AnalyticsViewType.VIEW,
                extraData = view.getTag(R.id.analytics_extra_data) as? String
            )
        }

        clickEvents.c(clickEvent)
    }

    /**
     * Reports a click without a View, so status and extraData stay null.
     */
    override fun trackViewEvent(viewId: Int, analyticsViewType: AnalyticsViewType) {
        if (!adobeEnabled) {
            return
        }

        clickEvents.c(ClickEvent(viewId, analyticsViewType))
    }

    private fun mapChangeTripleToState(change: Triple<BaseViewNode?, BaseViewNode, NodeMetadata>): TrackingEvent {
        val prevNode = change.first
        val currentNode = change.second
        // Inside this method, businessTree is the NodeMetadata taken from the triple, which
        // shadows the RouterAttachmentInteractor property of the same name.
        val businessTree = change.third

        // If a secondary view appears while the previous node's id can still be found in the tree,
        // the change yields IgnoredState and no page is reported.
        if (currentNode is BaseViewNode.SecondaryViewNode && prevNode?.nodeId != null) {
            val prevIsDetached: Boolean = businessTree.findNodeWithId(prevNode.nodeId) != null
            if (prevIsDetached) {
                return TrackingEvent.IgnoredState
            }
        }

        // A primary node reports itself. A secondary node reports its parent when that parent is a
        // root view. Otherwise it reports the last child of the first root-view node, or that node
        // itself when it has no children.
        val trackNode = when (currentNode) {
            is BaseViewNode.PrimaryViewNode -> {
                businessTree.findNodeWithId(currentNode.nodeId)
            }

            is BaseViewNode.SecondaryViewNode -> {
                businessTree.findNodeWithId(currentNode.parentNodeId)
                    ?.takeIf(NodeMetadata::isRootView)
                    ?: run {
                        businessTree.findNode(NodeMetadata::isRootView)
                            ?.run { children?.lastOrNull() ?: this }
                    }
            }
        }

        // If no node is found to report, the result is IgnoredState.
        return if (trackNode != null) {
            // Example: if buildPath(true) returned "/cards/list", the page name would be
            // "app/cards/list".
            val pageName = "app${trackNode.buildPath(true)}"

            val map: MutableMap<String, Any> = ArrayMap()
            val currentCountry = configuration.getCountry()
            // Example: Country.LV gives "lv", so the platform name becomes "lv-android-private".
            val country: String = currentCountry.name.lowercase()
            val language: String = appPreferenceRepository.getCurrentLanguage().code.lowercase()

            val orientation: String = if (application.resources.configuration.orientation
                == Configuration.ORIENTATION_LANDSCAPE
            ) "landscape" else "portrait"

            // This when has no else branch, so each new Country value needs a case here and in
            // subscribeToTracking.
            val bankId: String = when (currentCountry) {
                Country.EE, Country.UNKNOWN -> "0010"
                Country.LV -> "0110"
                Country.LT -> "0210"
            }

            // region Device
            map["app.platform.bankId"] = bankId
            map["app.platform.name"] = "$country-android-private"
            map["app.platform.deviceType"] = "app-native"
            map["app.orientation"] = orientation
            map["app.platform.version"] = deviceRepository.getRequestCode().toString()
            map["app.platform.country"] = country
            map["app.platform.language"] = language
            map["app.user.type"] = "private"
            // endregion

            // region State
            map["app.page.name"] = pageName
            // endregion

            val channel = "app/$country${businessTree.findNode(PluginNodeFilter)?.let {
                it.findNode(OtherVisibleNodeFilter(it)) ?: it
            }?.buildPath(true).orEmpty()}"
            // The channel is "app/" plus the country, followed by the path of the first plugin
            // node. Inside that plugin node, the path of another node with children is used
            // instead when one exists. With no plugin node, LV gives "app/lv". The same value is
            // stored under both channel keys.
            map["&&channel"] = channel
            map["app.page.channel"] = channel

            // Decorators run after all built-in keys are set, so they can overwrite any of them.
            decorators.forEach { decorator ->
                decorator.decorateNode(currentNode, trackNode, map)
            }

            TrackingEvent.State(pageName, map)
        } else {
            TrackingEvent.IgnoredState
        }
    }

    /**
     * With consent off, no stream is built. With consent on, trackingEvents is always attached,
     * and the page-state flow is attached only when Adobe is on.
     */
    private fun trackingStateChanged(enabled: Boolean): b40.o_2<TrackingEvent> = b40.b_2
        .r { adobeAnalytics.setEnabled(enabled) }
        .g(when {
            enabled -> {
                // Attachment changes are filtered, matched with metadata, combined into (previous,
                // current, tree) triples and mapped by mapChangeTripleToState. IgnoredState
                // results are then filtered out, and the stream is handed to
                // ClickStateTransformer.
                val stateFlow = if (adobeEnabled) {
                    b40.o_2.from(businessTree.attachmentChangeStream())
                        .X(ValidChangeFilter)
                        .b0(ChangeMetadataMapper(this))
                        .R0(ChangeTripleCombiner)
                        .F0(Schedulers.io())
                        .w0(::mapChangeTripleToState)
                        .X(NotNoneStateFilter)
                        .L0(ClickStateTransformer(this))
                } else {
                    b40.o_2.V()
                }
                stateFlow.D0(trackingEvents.F0(Schedulers.io()))
            }

            else -> b40.o_2.V()
        })

    /**
     * Each consent value restarts tracking through trackingStateChanged. Errors go to
     * firebaseRepository.logError.
     */
    private fun subscribeToTracking(): f40.c_2 = f40.c_2.from(userPrivacyRepository.observeTrackingEnabled()
        .J()
        .j1(this::trackingStateChanged)
        .subscribeBy(firebaseRepository::logError) { state ->
            when (state) {
                is TrackingEvent.State -> {
                    val pageName = state.pageName
                    val parameterMap = state.parameters
                    Logger.d("Logging state: $pageName")

                    // Page states call clearProperty with a text that contains the page name, then
                    // send the state and its map to Adobe.
                    firebaseRepository.clearProperty("State changed to $pageName")
                    adobeAnalytics.trackState(pageName, parameterMap)
                }

                is TrackingEvent.Action -> {
                    val action = state.action
                    val parameterMap = state.parameters
                    Logger.d("Logging action: $action")

                    // Action items go only to Adobe, with their own map.
                    adobeAnalytics.trackAction(action, parameterMap)
                }

                is TrackingEvent.Event -> {
                    val analyticsEvent = state.analyticsEvent
                    val name = analyticsEvent.name.eventName
                    Logger.d("Logging analytics event: $name")

                    // Events always reach Firebase. The return below ends handling of this item
                    // only, so Adobe receives it only when its flag is on.
                    firebaseRepository.logEventWithParams(name, analyticsEvent.bundle)
                    if (!adobeEnabled) return@subscribeBy
                    // get preserved parameters from bundle
                    val map: MutableMap<String, Any> = analyticsEvent.bundle?.let { bundle ->
                        ArrayMap<String, Any>(bundle.size()).apply {
                            // Bundle entries are copied one by one and null values are skipped.
                            // Platform keys written later replace bundle keys of the same name.
                            bundle.keySet()?.forEach { key ->
                                bundle.get(key)?.let { put(key, it) }
                            }
                        }
                    } ?: ArrayMap()

                    // override preserved parameters
                    val currentCountry = configuration.getCountry()
                    val country: String = currentCountry.name.lowercase()
                    val language: String = appPreferenceRepository.getCurrentLanguage().code.lowercase()

                    val orientation: String = if (application.resources.configuration.orientation
                        == Configuration.ORIENTATION_LANDSCAPE
                    ) "landscape" else "portrait"

                    // This builds the same device keys and values as mapChangeTripleToState, so
                    // keep the two in step.
                    val bankId: String = when (currentCountry) {
                        Country.EE, Country.UNKNOWN -> "0010"
                        Country.LV -> "0110"
                        Country.LT -> "0210"
                    }

                    // Device
                    map["app.platform.bankId"] = bankId
                    map["app.platform.name"] = "$country-android-private"
                    map["app.platform.deviceType"] = "app-native"
                    map["app.orientation"] = orientation
                    map["app.platform.version"] = deviceRepository.getRequestCode().toString()
                    map["app.platform.country"] = country
                    map["app.platform.language"] = language
                    map["app.user.type"] = "private"

                    decorators.forEach { decorator ->
                        decorator.decorateEvent(analyticsEvent, map)
                    }

                    // Adobe receives the event as an action named after the event, with the merged
                    // map.
                    adobeAnalytics.trackAction(name, map)
                }

                TrackingEvent.IgnoredState -> {
                    // do nothing
                }
            }
        })

    /**
     * The dispatch in subscribeToTracking handles all four subtypes.
     */
    sealed class TrackingEvent {
        data class Event(
            val analyticsEvent: AnalyticsEvent
        ) : TrackingEvent()

        data class State(
            val pageName: String,
            val parameters: Map<String, Any>
        ) : TrackingEvent() {

            /**
             * Returns the same map instance held in parameters.
             */
            fun getParameterMap(): Map<String, Any> = parameters
        }

        // Stands for a change that should not be reported, and the subscriber does nothing with
        // it.
        object IgnoredState : TrackingEvent()

        data class Action(
            val action: String,
            val parameters: Map<String, Any>
        ) : TrackingEvent()
    }

    /**
     * The input stream is passed on unchanged, together with a second stream. That second stream
     * combines its State items with tracker.clickEvents into pairs, compares them with
     * SameClickComparator and maps them with ClickEventMapper.
     */
    private class ClickStateTransformer(
        private val tracker: AnalyticsTracker
    ) : Function<b40.o_2<TrackingEvent>, b40.s_2<TrackingEvent>> {

        override fun apply(stateStream: b40.o_2<TrackingEvent>): b40.s_2<TrackingEvent> = stateStream
            .n(TrackingEvent.State::class.java)
            .let { clicks ->
                b40.o_2.x0(
                    stateStream,
                    b50.e_2.a(clicks, tracker.clickEvents)
                        .K(SameClickComparator)
                        .F0(Schedulers.io())
                        .w0(ClickEventMapper(tracker))
                )
            }
    }

    /**
     * uuid defaults to the creation time in milliseconds and is part of data-class equality. Two
     * taps on the same view therefore differ unless they are created in the same millisecond.
     */
    data class ClickEvent(
        val id: Int,
        val type: AnalyticsViewType,
        val status: String? = null,
        val extraData: String? = null,
        val uuid: Long = System.currentTimeMillis()
    ) {
        /**
         * Returns an empty string when the id has no resource entry, for example an arbitrary id
         * passed to trackViewEvent.
         */
        fun getResourceName(application: Application): String {
            val resources = application.resources
            return try {
                resources.getResourceEntryName(id)
            } catch (throwable: Exception) {
                ""
            }
        }
    }
}

/*
 * Collects conditional writers of analytics parameters and applies them on demand. The constructor
 * runs the configuration against a DecoratorBuilder that shares this registry's three lists. Each
 * builder call yields a DecoratorRegistration that fixes one matcher and one target list, and
 * addDecorator or decorate then appends a matcher–decorator pair. Each DecoratorSink method later
 * walks its list in registration order and runs every decorator whose matcher accepts the input.
 * All of them write into the same caller-owned map, so a later decorator sees, and can overwrite,
 * keys set by an earlier one.
 */
package app.analytics2

import com.belleto.mobile.architect.business.metadata.NodeMetadata
import analytics.AnalyticsEvent
import node.BaseViewNode
import kotlin.reflect.KClass

open class DecoratorRegistry(
    configuration: DecoratorBuilder.() -> Unit
) : DecoratorSink {

    /**
     * Pairs of matcher and writer; the matcher sees the node change and its metadata, the writer
     * only the parameter map.
     */
    private val nodeDecorators = ArrayList<Pair<(BaseViewNode, NodeMetadata) -> Boolean, (MutableMap<String, Any>) -> Unit>>()
    /**
     * Matchers here test a click's Int value alone.
     */
    private val clickDecorators = ArrayList<Pair<(Int) -> Boolean, (MutableMap<String, Any>) -> Unit>>()
    /**
     * Unlike the other lists, these writers also receive the event that matched.
     */
    private val eventDecorators = ArrayList<Pair<(AnalyticsEvent) -> Boolean, (MutableMap<String, Any>, AnalyticsEvent) -> Unit>>()

    /**
     * The lists are declared above this block, so they already exist when the builder receives
     * them; declared below it, they would still be null here.
     */
    init {
        configuration.invoke(
            DecoratorBuilder(
                nodeDecorators = nodeDecorators,
                clickDecorators = clickDecorators,
                eventDecorators = eventDecorators
            )
        )
    }

    /**
     * Zero matches leave parameters untouched; a decorator added twice runs twice.
     */
    override fun decorateNode(change: BaseViewNode, node: NodeMetadata, parameters: MutableMap<String, Any>) {
        nodeDecorators.forEach {
            if (it.first(change, node)) {
                it.second(parameters)
            }
        }
    }

    /**
     * For example, decorators registered through decorateClicks(2) run for value 2 and are skipped
     * for every other value.
     */
    override fun decorateClick(value: Int, parameters: MutableMap<String, Any>) {
        clickDecorators.forEach {
            if (it.first(value)) {
                it.second(parameters)
            }
        }
    }

    /**
     * The same event object goes to every matching writer.
     */
    override fun decorateEvent(event: AnalyticsEvent, parameters: MutableMap<String, Any>) {
        eventDecorators.forEach {
            if (it.first(event)) {
                it.second(parameters, event)
            }
        }
    }

    /**
     * Writes into the registry's own list instances, so registrations become visible to the
     * decorate methods immediately.
     */
    class DecoratorBuilder(
        private val nodeDecorators: ArrayList<Pair<(BaseViewNode, NodeMetadata) -> Boolean, (MutableMap<String, Any>) -> Unit>>,
        private val clickDecorators: ArrayList<Pair<(Int) -> Boolean, (MutableMap<String, Any>) -> Unit>>,
        private val eventDecorators: ArrayList<Pair<(AnalyticsEvent) -> Boolean, (MutableMap<String, Any>, AnalyticsEvent) -> Unit>>
    ) {

        /**
         * Matches only PrimaryViewNode changes; because && short-circuits, block is not evaluated
         * for other BaseViewNode kinds.
         */
        fun decorateNodes(block: (metadata: NodeMetadata) -> Boolean) =
            DecoratorRegistration<(BaseViewNode, NodeMetadata) -> Boolean, (MutableMap<String, Any>) -> Unit>(
                matcher = { change, metadata -> change is BaseViewNode.PrimaryViewNode && block(metadata) },
                decorators = nodeDecorators
            )

        fun decorateClicks(index: Int) =
            DecoratorRegistration<(Int) -> Boolean, (MutableMap<String, Any>) -> Unit>(
                matcher = { it == index },
                decorators = clickDecorators
            )

        /**
         * Matches the attaching node by its metadata (its type, its name), whatever its view.
         */
        fun decorateAttachingNodeMatching(matcher: NodeMetadata.() -> Boolean) =
            DecoratorRegistration<(BaseViewNode, NodeMetadata) -> Boolean, (MutableMap<String, Any>) -> Unit>(
                matcher = { _, metadata -> metadata.matcher() },
                decorators = nodeDecorators
            )

        /** Adds decorator, which writes the parameters of what the registration matched. */
        fun <M> DecoratorRegistration<M, (MutableMap<String, Any>) -> Unit>.decorateEvents(
            decorator: MutableMap<String, Any>.() -> Unit
        ) = addDecorator(decorator)

        // The list holds decorators for any event type; the matcher only lets events of type T reach them.
        @Suppress("UNCHECKED_CAST")
        fun <T : AnalyticsEvent> decorateEvents(
            eventClass: KClass<T>
        ) = DecoratorRegistration<(AnalyticsEvent) -> Boolean, (MutableMap<String, Any>, T) -> Unit>(
            matcher = { eventClass.java.isInstance(it) },
            decorators = eventDecorators as ArrayList<Pair<(AnalyticsEvent) -> Boolean, (MutableMap<String, Any>, T) -> Unit>>
        )

        /**
         * Every addDecorator call pairs the same stored matcher with a new decorator, so one
         * registration can attach several writers that fire together.
         */
        class DecoratorRegistration<MatcherType, DecoratorType>(
            private val matcher: MatcherType,
            private val decorators: ArrayList<Pair<MatcherType, DecoratorType>>
        ) {
            fun addDecorator(decorator: DecoratorType) {
                decorators.add(matcher to decorator)
            }

            /** addDecorator under the name that the alias flows' steps call it by. */
            fun decorate(decorator: DecoratorType) = addDecorator(decorator)
        }

        /**
         * Adds a writer of the parameters of the matched node or click, in the form that the
         * configurations write (their maps take null values too).
         */
        @Suppress("UNCHECKED_CAST")
        fun <M> DecoratorRegistration<M, (MutableMap<String, Any>) -> Unit>.decorateNodes(
            addAttributes: MutableMap<String, Any?>.() -> Unit
        ) = addDecorator { parameters -> (parameters as MutableMap<String, Any?>).addAttributes() }

        /** Adds a writer that receives the matched event itself beside the parameters. */
        @Suppress("UNCHECKED_CAST")
        fun <M, T> DecoratorRegistration<M, (MutableMap<String, Any>, T) -> Unit>.decorateEvents(
            addAttributes: (MutableMap<String, Any?>, T) -> Unit
        ) = addDecorator { parameters, event -> addAttributes(parameters as MutableMap<String, Any?>, event) }
    }
}

/*
 * Builds the analytics registry for the alias offboarding flow by handing a step-definition object
 * to DecoratorRegistry. That object's invoke gets the builder and pairs three triggers with three
 * attribute writers. A node whose type is AliasInteractorImpl or a subclass gets the start
 * attributes. Clicks on ViewIds.unlinkAliasButton get step2, and AliasOffboardingSuccess events
 * get complete. Each writer first applies aliasOffboardingCommonAttributes to the map, then adds
 * its own step keys.
 */
package alias.flow

import app.analytics2.DecoratorRegistry
import app.services.ViewIds
import com.belleto.mobile.architect.business.metadata.NodeMetadata
import com.belleto.mobile.business.services.alias.AliasInteractorImpl

internal class AliasOffboardingFlow : DecoratorRegistry(AliasOffboardingSteps) {

    private object AliasOffboardingSteps : (DecoratorRegistry.DecoratorBuilder) -> Unit {

        /**
         * Predicate for the start step; it reads only nodeMetadata.nodeType.
         */
        object AliasInteractorMatcher : (NodeMetadata) -> Boolean {

            fun matchesAliasInteractor(nodeMetadata: NodeMetadata): Boolean {
                // A node with no type never matches, so it yields no start attributes.
                val nodeType = nodeMetadata.nodeType ?: return false
                // isAssignableFrom accepts AliasInteractorImpl itself and any subclass of it.
                return AliasInteractorImpl::class.java.isAssignableFrom(nodeType)
            }

            override fun invoke(nodeMetadata: NodeMetadata): Boolean = matchesAliasInteractor(nodeMetadata)
        }

        object AliasOffboardingStartAnalytics : (MutableMap<String, Any>) -> Unit {
            override fun invoke(map: MutableMap<String, Any>) {
                // Common keys are written before the step keys, so a step key would win if the two
                // ever shared a name.
                aliasOffboardingCommonAttributes(map)
                with(map) {
                    put("app.flow.step", "service:banking-services:alias-offboarding:start")
                    put("app.flow.step.short", "start")
                    put("app.flow.step.description", "linked-account")
                    put("app.flow.event.step", "start")
                }
            }
        }

        object AliasOffboardingStep2Analytics : (MutableMap<String, Any>) -> Unit {
            override fun invoke(map: MutableMap<String, Any>) {
                aliasOffboardingCommonAttributes(map)
                with(map) {
                    put("app.flow.step", "service:banking-services:alias-offboarding:step2")
                    put("app.flow.step.short", "step2")
                    put("app.flow.step.description", "unlink-confirmation")
                    put("app.flow.event.step", "step2")
                }
            }
        }

        object AliasOffboardingCompleteAnalytics : (
            MutableMap<String, Any>,
            AliasOffboardingSuccess,
            ) -> Unit {

            override fun invoke(map: MutableMap<String, Any>, event: AliasOffboardingSuccess) {
                aliasOffboardingCommonAttributes(map)
                with(map) {
                    put("app.flow.step", "service:banking-services:alias-offboarding:complete")
                    put("app.flow.step.short", "complete")
                    put("app.flow.step.description", "unlink-complete")
                    put("app.flow.event.step", "complete")
                    // Only the complete step sets this flag; on an empty map this writer leaves
                    // ten entries, five common and five step-specific.
                    put("app.flow.event.green", "1")
                }
            }
        }

        /**
         * Each chain pairs one trigger with one writer, using the singleton objects above, so no
         * new objects are built per call.
         */
        override fun invoke(builder: DecoratorRegistry.DecoratorBuilder) {
            with(builder) {
                decorateAttachingNodeMatching(AliasInteractorMatcher)
                    .decorate(AliasOffboardingStartAnalytics)
                decorateClicks(ViewIds.unlinkAliasButton)
                    .decorate(AliasOffboardingStep2Analytics)
                decorateEvents(AliasOffboardingSuccess::class)
                    .decorate(AliasOffboardingCompleteAnalytics)
            }
        }
    }
}

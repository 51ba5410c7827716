/*
 * Builds the analytics registry for the alias onboarding flow. Unlike the offboarding flow's click
 * and event triggers, all three steps here use decorateAttachingNodeMatching. Three type matchers
 * pick AliasIntroInteractorImpl for start, TalvaNixInteractorImpl for step2 and
 * TalvaNixResultInteractorImpl for complete. Each matcher also accepts subclasses and rejects
 * nodes without a type. Each paired writer applies aliasOnboardingCommonAttributes first and then
 * its own step keys to the same map.
 */
package alias.flow

import app.analytics2.DecoratorRegistry
import com.belleto.mobile.architect.business.metadata.NodeMetadata
import com.belleto.mobile.business.services.alias.intro.AliasIntroInteractorImpl
import com.belleto.mobile.business.services.alias.linking.TalvaNixInteractorImpl
import com.belleto.mobile.business.services.alias.linking.result.TalvaNixResultInteractorImpl

internal class AliasOnboardingFlow : DecoratorRegistry(AliasOnboardingSteps) {

    private object AliasOnboardingSteps : (DecoratorRegistry.DecoratorBuilder) -> Unit {

        /**
         * Predicate for the start step; it reads only nodeMetadata.nodeType.
         */
        object AliasIntroMatcher : (NodeMetadata) -> Boolean {

            fun matchesAliasIntro(nodeMetadata: NodeMetadata): Boolean {
                // A null nodeType short-circuits to false, so untyped nodes never count as the
                // start step.
                val nodeType = nodeMetadata.nodeType ?: return false
                // Matches AliasIntroInteractorImpl and any subclass of it.
                return AliasIntroInteractorImpl::class.java.isAssignableFrom(nodeType)
            }

            override fun invoke(nodeMetadata: NodeMetadata): Boolean = matchesAliasIntro(nodeMetadata)
        }

        object AliasOnboardingStartAnalytics : (MutableMap<String, Any>) -> Unit {
            override fun invoke(map: MutableMap<String, Any>) {
                // Shared keys go in first and the four step keys follow, so on an empty map the
                // start writer leaves nine entries.
                aliasOnboardingCommonAttributes(map)
                with(map) {
                    put("app.flow.step", "service:banking-services:alias-onboarding:start")
                    put("app.flow.step.short", "start")
                    put("app.flow.step.description", "onboarding-promo")
                    put("app.flow.event.step", "start")
                }
            }
        }

        object AliasLinkingMatcher : (NodeMetadata) -> Boolean {

            fun matchesAliasLinking(nodeMetadata: NodeMetadata): Boolean {
                // Same null guard as the other matchers: a node without a type is never step2.
                val nodeType = nodeMetadata.nodeType ?: return false
                // Subclasses of TalvaNixInteractorImpl match too, so their attaching also
                // counts as step2.
                return TalvaNixInteractorImpl::class.java.isAssignableFrom(nodeType)
            }

            override fun invoke(nodeMetadata: NodeMetadata): Boolean = matchesAliasLinking(nodeMetadata)
        }

        /**
         * Differs from the start writer only in its step values, with the description
         * link-account.
         */
        object AliasOnboardingStep2Analytics : (MutableMap<String, Any>) -> Unit {
            override fun invoke(map: MutableMap<String, Any>) {
                aliasOnboardingCommonAttributes(map)
                with(map) {
                    put("app.flow.step", "service:banking-services:alias-onboarding:step2")
                    put("app.flow.step.short", "step2")
                    put("app.flow.step.description", "link-account")
                    put("app.flow.event.step", "step2")
                }
            }
        }

        object AliasLinkingResultMatcher : (NodeMetadata) -> Boolean {

            fun matchesAliasLinkingResult(nodeMetadata: NodeMetadata): Boolean {
                // Untyped nodes are rejected before the class check.
                val nodeType = nodeMetadata.nodeType ?: return false
                // Subclasses of TalvaNixResultInteractorImpl match too.
                return TalvaNixResultInteractorImpl::class.java.isAssignableFrom(nodeType)
            }

            override fun invoke(nodeMetadata: NodeMetadata): Boolean = matchesAliasLinkingResult(nodeMetadata)
        }

        /**
         * Takes only the map, like the other node-matched writers, whereas the offboarding
         * complete writer also receives the event.
         */
        object AliasOnboardingCompleteAnalytics : (MutableMap<String, Any>) -> Unit {
            override fun invoke(map: MutableMap<String, Any>) {
                aliasOnboardingCommonAttributes(map)
                with(map) {
                    put("app.flow.step", "service:banking-services:alias-onboarding:complete")
                    put("app.flow.step.short", "complete")
                    put("app.flow.step.description", "success-screen")
                    put("app.flow.event.step", "complete")
                    // Only the complete step adds the green flag, giving ten entries on an empty
                    // map: five common and five step-specific.
                    put("app.flow.event.green", "1")
                }
            }
        }

        /**
         * Each chain pairs one matcher with one writer, both singleton objects, so no new objects
         * are built per call.
         */
        override fun invoke(builder: DecoratorRegistry.DecoratorBuilder) {
            with(builder) {
                decorateAttachingNodeMatching(AliasIntroMatcher)
                    .decorate(AliasOnboardingStartAnalytics)
                decorateAttachingNodeMatching(AliasLinkingMatcher)
                    .decorate(AliasOnboardingStep2Analytics)
                decorateAttachingNodeMatching(AliasLinkingResultMatcher)
                    .decorate(AliasOnboardingCompleteAnalytics)
            }
        }
    }
}

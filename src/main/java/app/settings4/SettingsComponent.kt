package app.settings4

import app.challenge.ChallengeActions
import app.challenge.ChallengeInfo
import challenge.ChallengeNode
import dagger.BindsInstance
import dagger.Subcomponent
import state.StateHolder

/**
 * The challenge dialog's component, as ChallengeComponent builds it: the challenge to show and the
 * node that is told when the user declines.
 */
@Subcomponent
interface SettingsComponent : StateHolder<ChallengeNode> {
    @Subcomponent.Builder
    interface Factory {
        @BindsInstance
        fun withSettingsSection(challengeInfo: ChallengeInfo): Factory

        @BindsInstance
        fun withSettingsModule(challengeActions: ChallengeActions): Factory

        fun create(): SettingsComponent
    }
}

package account

/** The push onboarding component's builder under the name that its generated factory gives it. */
interface AccountComponent {
    interface Builder : pushonboarding.PushOnboardingComponent.Builder
}

package onboardingstate

/** The suggested payments component's builder under the name that its generated factory gives it. */
interface OnboardingStateComponent {
    interface Builder : suggested.TransferSuggestedComponent.Builder
}

package app.di.flows

/**
 * The intro screen has no state of its own to render.
 */
class PinOnboardingIntroViewState

package userprivacy

/**
 * The privacy onboarding's interactor as its presenter sees it: it hears the data saving choice.
 */
typealias UserPrivacyOnboardingInteractor = app.privacy.PrivacyConsentListener

package serviceagreements

/** The services agreements' node (agreements.MPosOnboardingPresenter) under the name its plug-in names. */
typealias ServiceAgreementsRouter = agreements.MPosOnboardingPresenter

package storage

import business.agreements.AgreementsInteractor

/** The agreements' interactor under the name that the agreements presenter's factory gives it. */
interface PreferenceStorage : AgreementsInteractor

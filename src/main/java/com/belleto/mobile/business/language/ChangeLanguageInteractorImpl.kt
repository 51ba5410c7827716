/*
 * Connects a language selection screen to the language repository: it shows the current and
 * supported languages, streams language changes, and saves the chosen language when a restore
 * finishes.
 */
package com.belleto.mobile.business.language

import io.reactivex.Observable
import app.factories.language.CardsActions
import app.factories.language.CardsView
import app.locale.Language
import app.locale.LanguageRepository
import restore.RestoreCallback
import app.router.RouterInteractor

class ChangeLanguageInteractorImpl(
    private val appPreferenceRepository: LanguageRepository
) : RouterInteractor<CardsActions>(), CardsView, RestoreCallback {

    override fun onRestoreStarted() {
        requireRouter().showCardsError()
    }

    override fun showEmptyState() {
        requireRouter().showCardDetails(
            requestedLanguage = appPreferenceRepository.getCurrentLanguage(),
            supportedLanguages = appPreferenceRepository.getLanguages()
        )
    }

    override fun onRestoreFinished(key: Any) {
        requireRouter().showCardsError()
        // The key must be a Language; any other type throws ClassCastException here, after the
        // router call has already run.
        appPreferenceRepository.saveLanguage(key as Language)
    }

    override fun observeCards(): Observable<Language> {
        return appPreferenceRepository.languageChanges()
    }
}

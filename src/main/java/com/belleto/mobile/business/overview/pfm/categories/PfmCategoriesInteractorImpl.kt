/*
 * Keeps PFM categories available locally. On activation it watches the app language, and for each
 * distinct value it checks for stored categories and queries them only when none exist.
 * switchMapCompletable drops an in-flight check when the language changes again. Because of
 * onErrorComplete, one failed check does not end the language stream.
 */
package com.belleto.mobile.business.overview.pfm.categories

import common.completeSafely
import app.router.RouterInteractor
import io.reactivex.Completable
import app.locale.Language
import app.locale.LanguageRepository
import app.zenrivia.SplitCategoriesScreen
import app.zenrivia.SplitCategoriesSource

class PfmCategoriesInteractorImpl(
    private val appPreferenceRepository: LanguageRepository,
    private val pfmCategoriesRepository: SplitCategoriesSource
) : RouterInteractor<SplitCategoriesScreen>() {

    override fun onActivate() {
        autoDispose(
            appPreferenceRepository.observeLanguage()
                .distinctUntilChanged()
                .switchMapCompletable { onLanguageChanged(it) }
                .completeSafely()
        )
    }

    // Queries the categories only when none are stored locally; errors are ignored
    private fun onLanguageChanged(language: Language): Completable {
        return pfmCategoriesRepository.hasLocallyStoredPfmCategories()
            .flatMapCompletable { ensurePfmCategories(it) }
            .onErrorComplete()
    }

    private fun ensurePfmCategories(hasPfmCategories: Boolean): Completable {
        if (hasPfmCategories) {
            return Completable.complete()
        }
        // The query's value is discarded, and only its completion or failure reaches the caller.
        return pfmCategoriesRepository.queryPfmCategories().ignoreElement()
    }

}

/*
 * Supplies the current language from the repository and a frame view details host built from the
 * presenter factories and the view listener provider.
 */
package app.language

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.locale.Language
import app.locale.LanguageRepository
import javax.inject.Provider

object LanguageModule {

    @JvmStatic
    fun provideLanguageRepository(appPreferenceRepository: LanguageRepository): Language {
        // Injects a single Language value taken from the repository, not a stream of changes.
        return appPreferenceRepository.getCurrentLanguage()
    }

    @JvmStatic
    fun createLanguageHost(
        presenters: Map<Class<*>, PresenterFactory>,
        views: Provider<Set<ViewListener>>
    ): ViewDetails = ViewDetails.FrameViewFactory(presenters, views)
}

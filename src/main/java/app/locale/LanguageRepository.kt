package app.locale

import android.content.Context
import android.content.ContextWrapper

/**
 * Source of the app language and country, with a stream of language changes.
 */
public interface LanguageRepository {
	fun saveLanguage(language: Language)
	fun getLanguages(): List<Language>
	fun getCurrentLanguage(): Language
	/** getCurrentLanguage under the name the wallet registration's use case calls it by. */
	fun getLanguage(): Language = getCurrentLanguage()
	fun getCountry(): Country
	fun languageChanges(): io.reactivex.Observable<Language>
	fun observeLanguage(): b40.o_2<Language> = b40.o_2.from(languageChanges())
	fun wrapContext(context: Context): ContextWrapper
	fun reset()
}

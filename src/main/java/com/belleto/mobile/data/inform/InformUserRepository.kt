package com.belleto.mobile.data.inform

import app.di.firebase.FirebaseAnalyticsTracker
import app.inform.InformUserInformation
import app.inform.InformUserSource
import app.locale.LanguageRepository
import com.squareup.moshi.Moshi
import functional.util.Absent
import functional.util.Optional
import functional.util.optionalOf

/**
 * The information to force on the user, as the remote config holds it (an InformUserResponse in
 * JSON under [KEY]), in the app's current language. An empty value means there is none.
 */
class InformUserRepository(
    private val remoteConfig: FirebaseAnalyticsTracker,
    moshi: Moshi,
    private val languageRepository: LanguageRepository
) : InformUserSource {

    private val adapter = InformUserResponseJsonAdapter(moshi)

    override fun observeInformation(): Optional<InformUserInformation> {
        val json = remoteConfig.getStringValue(KEY)
        if (json.isBlank()) return Absent
        return optionalOf(adapter.fromJson(json)?.localize(languageRepository.getCurrentLanguage()))
    }

    companion object {
        const val KEY = "inform_user"
    }
}

/*
 * Describes a language picker sheet with a fixed title, no subtitle and one action per given
 * language, kept in list order. Each action carries its language as payload, a localized label and
 * a flag icon. UNKNOWN falls back to the English label and flag.
 */
package app.accounts.factory

import android.content.res.Resources
import app.bottomsheet.BottomSheetInformation
import app.bottomsheet.SheetAction
import app.locale.Language
import app.locale.Language.EN
import app.locale.Language.ET
import app.locale.Language.LT
import app.locale.Language.LV
import app.locale.Language.RU
import app.locale.Language.UNKNOWN
import app.loading.getStringFromResources
import lv.belleto.mobile.R

internal class LanguageBottomSheetContent(
    private val selectedLanguage : Language,
    private val allAvailableLanguages : List<Language>,
) : BottomSheetInformation.TextInformation() {

    override fun getTitle(resources: Resources): CharSequence =
        resources.getString(R.string.menu_action_language_selection)

    override fun getSubtitle(resources: Resources): CharSequence? = null

    override fun getActions(): List<SheetAction> {
        // An empty list gives a sheet with no actions. A language listed twice gives two actions.
        return allAvailableLanguages.map { language ->
            val stringRes = when(language){
                EN -> R.string.lang_en
                LV -> R.string.lang_lv
                LT -> R.string.lang_lt
                ET -> R.string.lang_ee
                RU -> R.string.lang_ru
                UNKNOWN -> R.string.lang_en
            }

            val iconRes = when(language){
                EN -> R.drawable.ic_flag_en
                LV -> R.drawable.ic_flag_lv
                LT -> R.drawable.ic_flag_lt
                ET -> R.drawable.ic_flag_ee
                RU -> R.drawable.ic_flag_ru
                UNKNOWN -> R.drawable.ic_flag_en
            }

            SheetAction(
                payload = language,
                label = stringRes.getStringFromResources(),
                visible = language == selectedLanguage,
                iconBinder = iconRes
            )
        }
    }
}

/*
 * Supplies the button label and hint string resources for the account alias input dialog.
 */
package app.accountalias

import app.provider.core.InputInformation
import overview.R

public object AccountAliasNodeConfig : InputInformation.ResourceInformation() {
    override val buttonTextRes: Int get() = R.string.account_alias_preference_input_button
    override val hintRes: Int get() = R.string.account_alias_preference_input_hint
}

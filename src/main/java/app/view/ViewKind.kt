package app.view

import lv.belleto.mobile.R

/** The kinds of screens that a module names by kind (ViewDetails.CompactBuilder), each with its layout. */
enum class ViewKind(val layoutResId: Int) {
    CONTACT(R.layout.view_contact),
    ONBOARDING_LOADING(R.layout.view_onboarding_loading)
}

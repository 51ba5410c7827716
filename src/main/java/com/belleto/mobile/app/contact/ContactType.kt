package com.belleto.mobile.app.contact

import lv.belleto.mobile.R

/**
 * The group a bank contact is shown in. Groups sort in descending order, so GENERAL comes first
 * and the feedback e-mail last, under its header (titleRes; GENERAL has none).
 */
enum class ContactType(val titleRes: Int?) {
    FEEDBACK(R.string.contact_feedback_header),
    GENERAL(null)
}

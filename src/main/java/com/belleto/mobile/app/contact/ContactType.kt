package com.belleto.mobile.app.contact

/**
 * The group a bank contact is shown in. Groups sort in descending order, so GENERAL comes first
 * and the feedback e-mail last.
 */
enum class ContactType {
    FEEDBACK,
    GENERAL
}

/*
 * Models bank contact channels as a sealed set of variants, most of which carry URL components for
 * a link.
 */
package app.di.expenses

import app.domain.UrlComponents

sealed class BankContact {

    class FeedbackEmail(val email: String) : BankContact()

    class WebContact(val url: UrlComponents) : BankContact()

    class PhoneContact(
        val title: String,
        val value: String
    ) : BankContact() {
        /**
         * Title and value joined by one space, e.g. "Hotline" and "123" give "Hotline 123".
         */
        val fullNumber = "$title $value"
    }

    class ChatContact(val url: UrlComponents) : BankContact()

    class VideoContact(val url: UrlComponents) : BankContact()

    class SocialContact(val url: UrlComponents) : BankContact()

    class VirtualAssistant(val url: UrlComponents) : BankContact()

    object NativeVirtualAssistant : BankContact()
}

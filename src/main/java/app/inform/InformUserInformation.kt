/*
 * Immutable value holding a notice's key, title, message and dismissable flag, plus an optional
 * link title and link.
 */
package app.inform

data class InformUserInformation(val key: String, val dismissable: Boolean, val title: String, val message: String, val linkTitle: String?, val link: String?)

/*
 * Converts nullable alias payment credentials into alias view data, keeping null as null.
 */
package app.factories.presentation

import payments2.AliasPaymentCredentials

fun map(credentials: AliasPaymentCredentials?): ServicesPaymentAliasData? =
    if (credentials == null) null else ServicesPaymentAliasData(credentials.accountName, credentials.phoneNumber)

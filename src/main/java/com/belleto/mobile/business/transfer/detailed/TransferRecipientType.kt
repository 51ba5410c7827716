/*
 * Lists three kinds of transfer recipient: suggested, own accounts and predefined.
 */
package com.belleto.mobile.business.transfer.detailed

enum class TransferRecipientType { SUGGESTED, OWN_ACCOUNTS, PREDEFINED }

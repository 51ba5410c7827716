package account

/**
 * The IBAN as it is shown to other devices nearby: its country and check digits and its last four
 * characters, the rest hidden.
 */
fun String.obfuscatedIban(): String = if (length <= 8) this else take(4) + " **** " + takeLast(4)

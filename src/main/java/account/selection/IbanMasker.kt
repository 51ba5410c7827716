package account.selection

// Keeps the first two and the last four characters; empty for null or empty input
fun maskIban(iban: String?): String =
    iban
        ?.takeIf { it.isNotEmpty() }
        ?.let { value ->
            "${value.take(2)}***${value.takeLast(4)}"
        }
        .orEmpty()

/** maskIban, as the callers that hold the IBAN call it. */
@JvmName("maskIbanOf")
fun String?.maskIban(): String = maskIban(this)

package app.di.transactions

sealed class GooglePayQueryResult {
    object Pending : GooglePayQueryResult()

    data class Failed(
        val cause: Throwable = UnknownError()
    ) : GooglePayQueryResult()

    object Empty : GooglePayQueryResult()
}

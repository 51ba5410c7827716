package app.factories.transfer2

/**
 * What a subscription to nearby messages reports of one message (AsyncOperator.executeWithResult):
 * found (Added) or no longer published (Removed).
 */
sealed class OperationResult<out T> {
    data class Added<T>(val value: T) : OperationResult<T>()

    data class Removed<T>(val value: T) : OperationResult<T>()
}

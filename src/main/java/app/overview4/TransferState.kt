/*
 * Sealed set of transfer states; only Retry carries data, either an exception or a list of message
 * strings.
 */
package app.overview4

import functional.util.Either

sealed class TransferState {

    object Combined : TransferState()

    object Empty : TransferState()

    object Loading : TransferState()

    class Retry(
        val error: Either<Throwable, List<String>>
    ) : TransferState()

}

/*
 * Emits once each time the merged input and confirm events form the exact listed sequence.
 * Progress is tracked in a list created per subscriber.
 */
package preferences

import io.reactivex.Observable

// 1 marks an input event, 2 a confirm event
private val CORRECT_SECRET_SEQUENCE = listOf(
    1, 2, 1, 1, 2, 1, 1, 1, 1, 2,
    1, 1, 1, 1, 1, 1, 1, 1, 2     // 1111111112
)

fun observeSecretSequence(inputStream: Observable<Unit>, confirmStream: Observable<Unit>): Observable<Unit> =
    Observable.merge(
        inputStream.map { 1 },
        confirmStream.map { 2 }
    )
        .scanWith({ mutableListOf<Int>() }) { prevList, change ->
            if (prevList.size >= CORRECT_SECRET_SEQUENCE.size) {
                // After a completed match, the next event starts again from an empty list.
                prevList.clear()
            }
            prevList.add(change)
            // Any wrong event discards all progress, including the wrong event itself, so a new
            // attempt begins with the next event.
            if (prevList != CORRECT_SECRET_SEQUENCE.subList(0, prevList.size)) {
                prevList.clear()
            }
            prevList
        }
        .filter { it.size == CORRECT_SECRET_SEQUENCE.size }
        .map { }

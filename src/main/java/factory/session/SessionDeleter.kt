package factory.session

import io.reactivex.Completable

/** Deletes the stored session (the session repositories of both tables). */
interface SessionDeleter {
    fun deleteSession(): Completable
}

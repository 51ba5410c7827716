/*
 * createSubject gets its Deletable by delegating to
 * ActiveScopedSessionDao.DeleteActiveSessionTask.create().
 */
package app.db

object SubjectFactory {

    fun createSubject(): Deletable {
        return ActiveScopedSessionDao.DeleteActiveSessionTask.create()
    }

}

package app.db

import app.login.LoginInfo

/**
 * The persist operation sqlitemagic generates for LoginInfo (the library is not served): the
 * first commit's LoginInfoPersister task for this row.
 */
fun LoginInfo.persist(): LoginInfoPersister.PersistTask = LoginInfoPersister.PersistTask.of(this)

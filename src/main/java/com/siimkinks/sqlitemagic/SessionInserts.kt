package com.siimkinks.sqlitemagic

import app.db.ActiveSessionTable
import app.db.Database2
import app.session2.ActiveSession
import app.session2.ActiveScopedSession
import app.session2.SessionMapper
import com.siimkinks.sqlitemagic.exception.OperationFailedException

/**
 * The insert that sqlitemagic generates for ActiveSession: the row bound through SessionMapper;
 * the observing queries of active_session are told.
 */
fun ActiveSession.insert(): na.c_2 = na.c_2 {
    val database = Database2.getDatabase()
    val table = ActiveSessionTable.INSTANCE.tableName
    val id = database.compileStatement(
        "INSERT INTO $table (access_token, access_token_expires_in, access_token_created, refresh_token," +
            " refresh_token_expires_in, refresh_token_created, id_token, acquired_with) VALUES (?, ?, ?, ?, ?, ?, ?, ?)"
    ).use { statement ->
        SessionMapper.bind(statement, this)
        statement.executeInsert()
    }
    if (id == -1L) throw OperationFailedException("Failed to insert $this")
    database.notifyChange(table)
    id
}

/** The insert that sqlitemagic generates for ActiveScopedSession: its generated task (ActiveScopedSessionDao). */
fun ActiveScopedSession.insert(): na.c_2 = na.c_2 { app.db.ActiveScopedSessionDao.InsertActiveSessionTask.create(this).call() }

/*
 * Moves ActiveScopedSession values between database rows and objects. bind fills a prepared
 * statement's seven parameters from a session, leaving out the local id. readRow reads a fixed run
 * of eight columns at a moving CursorIndex, and readScopedRow finds the columns through a
 * table-name map and a column-index map, either as one block or column by column. Both readers
 * assume the order local_id, access token with its expiry and creation, refresh token with its
 * expiry and creation, then the acquired-with method, and only local_id may come back null.
 */
package app.session2;

import android.database.Cursor;
import android.database.SQLException;

import app.login.LoginMethodMapperKt;

import l1.SqlStatement;

import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class ScopedSessionMapper {
    /**
     * Writes the session to parameters 1 to 7 in column order without local_id; the login method
     * is stored as the string from toCode, and the readers turn that string back with
     * toLoginMethod.
     */
    public static void bind(SqlStatement statement, ActiveScopedSession instance) {
        // Runs before any bind so a reused statement starts without values left from a previous
        // call.
        statement.clearBindings();
        statement.bindString(1, instance.getAccessToken());
        statement.bindLong(2, instance.getAccessTokenExpiresIn());
        statement.bindLong(3, instance.getAccessTokenCreated());
        statement.bindString(4, instance.getRefreshToken());
        statement.bindLong(5, instance.getRefreshTokenExpiresIn());
        statement.bindLong(6, instance.getRefreshTokenCreated());
        statement.bindString(7, LoginMethodMapperKt.toCode(instance.getAcquiredWith()));
    }

    /**
     * Reads eight consecutive columns starting at index.offset, then moves the index past them,
     * so several entities can be read from one joined row. Example: position 3 reads columns 3 to
     * 10 and leaves position at 11.
     */
    public static ActiveScopedSession readRow(Cursor cursor, CursorIndex index) {
        // First column of this entity, captured before the shared offset is moved for the next
        // reader.
        final int row = index.offset;
        // Eight columns: local_id plus the seven values that bind writes.
        index.offset += 7 + 1;
        // Only local_id at row + 0 is checked for NULL and can become null; the other seven
        // columns are read without a NULL check.
        return new ActiveScopedSession(cursor.isNull(row + 0) ? null : cursor.getLong(row + 0),
                                 cursor.getString(row + 1), cursor.getLong(row + 2), cursor.getLong(row + 3), cursor.getString(row + 4), cursor.getLong(row + 5), cursor.getLong(row + 6), LoginMethodMapperKt.toLoginMethod(cursor.getString(row + 7)));
    }

    /**
     * Picks the table name from the alias: a non-empty alias missing from tableNameMap returns
     * null, and an empty alias falls back to the real table. Example: alias "s" mapped to "t1"
     * reads t1 columns; alias "s" unmapped returns null; alias "" unmapped reads
     * active_scoped_session.
     */
    public static ActiveScopedSession readScopedRow(Cursor cursor,
            ColumnIndexMap<String, Integer> columnIndexMap, ColumnIndexMap<String, String> tableNameMap,
            String activeScopedSessionAsAlias) {
        String tableNameIfAliased = tableNameMap.get(activeScopedSessionAsAlias);
        String tableName;
        if (tableNameIfAliased == null) {
            if (activeScopedSessionAsAlias.length() > 0) return null;
            tableName = "active_scoped_session";
        } else {
            tableName = tableNameIfAliased;
        }
        final int row;
        // A whole-table entry wins: when present, the eight columns are taken as contiguous and no
        // per-column keys are checked.
        Integer tableIndex = columnIndexMap.get(tableName);
        if (tableIndex != null) {
            // The table's columns are read in order, starting at its index.
            row = tableIndex.intValue();
            return new ActiveScopedSession(cursor.isNull(row + 0) ? null : cursor.getLong(row + 0),
                                           cursor.getString(row + 1), cursor.getLong(row + 2), cursor.getLong(row + 3), cursor.getString(row + 4), cursor.getLong(row + 5), cursor.getLong(row + 6), LoginMethodMapperKt.toLoginMethod(cursor.getString(row + 7)));
        }
        // Otherwise each column is looked up as "table.column"; local_id is optional, while each
        // of the seven stored fields is required and a missing one throws SQLException before any
        // cursor value is read.
        Integer local_id = columnIndexMap.get(tableName + ".local_id");
        Integer _accessToken = columnIndexMap.get(tableName + ".access_token");
        if (_accessToken == null) {
            throw new SQLException("Selected columns did not contain table \"active_scoped_session\" required column \"access_token\"");
        }
        Integer _accessTokenExpiresIn = columnIndexMap.get(tableName + ".access_token_expires_in");
        if (_accessTokenExpiresIn == null) {
            throw new SQLException("Selected columns did not contain table \"active_scoped_session\" required column \"access_token_expires_in\"");
        }
        Integer _accessTokenCreated = columnIndexMap.get(tableName + ".access_token_created");
        if (_accessTokenCreated == null) {
            throw new SQLException("Selected columns did not contain table \"active_scoped_session\" required column \"access_token_created\"");
        }
        Integer _refreshToken = columnIndexMap.get(tableName + ".refresh_token");
        if (_refreshToken == null) {
            throw new SQLException("Selected columns did not contain table \"active_scoped_session\" required column \"refresh_token\"");
        }
        Integer _refreshTokenExpiresIn = columnIndexMap.get(tableName + ".refresh_token_expires_in");
        if (_refreshTokenExpiresIn == null) {
            throw new SQLException("Selected columns did not contain table \"active_scoped_session\" required column \"refresh_token_expires_in\"");
        }
        Integer _refreshTokenCreated = columnIndexMap.get(tableName + ".refresh_token_created");
        if (_refreshTokenCreated == null) {
            throw new SQLException("Selected columns did not contain table \"active_scoped_session\" required column \"refresh_token_created\"");
        }
        Integer _acquiredWith = columnIndexMap.get(tableName + ".acquired_with");
        if (_acquiredWith == null) {
            throw new SQLException("Selected columns did not contain table \"active_scoped_session\" required column \"acquired_with\"");
        }
        // Each value is read at its own mapped index, so these columns may sit in any order or be
        // mixed with other tables' columns; local_id is null when its key is absent or its value
        // is NULL.
        return new ActiveScopedSession(local_id != null && !cursor.isNull(local_id.intValue()) ? cursor.getLong(local_id.intValue()) : null,
                                 cursor.getString(_accessToken.intValue()), cursor.getLong(_accessTokenExpiresIn.intValue()), cursor.getLong(_accessTokenCreated.intValue()), cursor.getString(_refreshToken.intValue()), cursor.getLong(_refreshTokenExpiresIn.intValue()), cursor.getLong(_refreshTokenCreated.intValue()), LoginMethodMapperKt.toLoginMethod(cursor.getString(_acquiredWith.intValue())));
    }
}

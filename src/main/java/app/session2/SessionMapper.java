/*
 * Moves ActiveSession values between database rows and objects. bind copies a session into eight
 * statement parameters, readRow reads nine adjacent columns at a shared CursorIndex and advances
 * it, and readSessionRow finds the columns through a table-name map and a column-index map. Both
 * readers expect local_id, access token with its expiry and creation, refresh token with its
 * expiry and creation, id_token, then the acquired-with method. local_id and id_token are the only
 * values that may come back null.
 */
package app.session2;

import android.database.Cursor;
import android.database.SQLException;

import app.login.LoginMethodMapperKt;

import l1.SqlStatement;

import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class SessionMapper {
    /**
     * Binds fields to parameters 1 to 8 in column order, local_id excluded; acquiredWith goes in
     * as the string from toCode, which the readers pass back through toLoginMethod.
     */
    public static void bind(SqlStatement statement, ActiveSession instance) {
        // Runs before any bind, so when the id token is skipped, parameter 7 is left as
        // clearBindings set it rather than holding a value bound in a previous call.
        statement.clearBindings();
        statement.bindString(1, instance.getAccessToken());
        statement.bindLong(2, instance.getAccessTokenExpiresIn());
        statement.bindLong(3, instance.getAccessTokenCreated());
        statement.bindString(4, instance.getRefreshToken());
        statement.bindLong(5, instance.getRefreshTokenExpiresIn());
        statement.bindLong(6, instance.getRefreshTokenCreated());
        // A null id token leaves parameter 7 unbound instead of binding an explicit null.
        if (instance.getIdToken() != null) { statement.bindString(7, instance.getIdToken()); }
        statement.bindString(8, LoginMethodMapperKt.toCode(instance.getAcquiredWith()));
    }

    /**
     * Reads nine consecutive columns from index.offset and advances the index past them.
     * Example: position 0 reads columns 0 to 8 and leaves position at 9.
     */
    public static ActiveSession readRow(Cursor cursor, CursorIndex index) {
        final int row = index.offset;
        // Nine columns: local_id plus the eight values that bind writes.
        index.offset += 8 + 1;
        // row + 0 (local_id) and row + 7 (id_token) are NULL-checked and may yield null; every
        // other column is read without a check.
        return new ActiveSession(cursor.isNull(row + 0) ? null : cursor.getLong(row + 0),
                           cursor.getString(row + 1), cursor.getLong(row + 2), cursor.getLong(row + 3), cursor.getString(row + 4), cursor.getLong(row + 5), cursor.getLong(row + 6), cursor.isNull(row + 7) ? null : cursor.getString(row + 7), LoginMethodMapperKt.toLoginMethod(cursor.getString(row + 8)));
    }

    /**
     * Resolves the table name from the alias: a non-empty alias missing from tableNameMap returns
     * null, and an empty one falls back to the real table. Example: alias "a" mapped to "t2" reads
     * t2 columns; "a" unmapped returns null; "" unmapped reads active_session.
     */
    public static ActiveSession readSessionRow(Cursor cursor,
            ColumnIndexMap<String, Integer> columnIndexMap, ColumnIndexMap<String, String> tableNameMap,
            String activeSessionAsAlias) {
        String tableNameIfAliased = tableNameMap.get(activeSessionAsAlias);
        String tableName;
        if (tableNameIfAliased == null) {
            if (activeSessionAsAlias.length() > 0) return null;
            tableName = "active_session";
        } else {
            tableName = tableNameIfAliased;
        }
        final int row;
        // A whole-table entry takes precedence: the nine columns are then assumed contiguous and
        // no per-column key is consulted.
        Integer tableIndex = columnIndexMap.get(tableName);
        if (tableIndex != null) {
            // The table's columns are read in order, starting at its index.
            row = tableIndex.intValue();
            return new ActiveSession(cursor.isNull(row + 0) ? null : cursor.getLong(row + 0),
                               cursor.getString(row + 1), cursor.getLong(row + 2), cursor.getLong(row + 3), cursor.getString(row + 4), cursor.getLong(row + 5), cursor.getLong(row + 6), cursor.isNull(row + 7) ? null : cursor.getString(row + 7), LoginMethodMapperKt.toLoginMethod(cursor.getString(row + 8)));
        }
        // Otherwise columns are found one by one as "table.column"; a missing required one throws
        // SQLException before any cursor value is read.
        Integer local_id = columnIndexMap.get(tableName + ".local_id");
        Integer _accessToken = columnIndexMap.get(tableName + ".access_token");
        if (_accessToken == null) {
            throw new SQLException("Selected columns did not contain table \"active_session\" required column \"access_token\"");
        }
        Integer _accessTokenExpiresIn = columnIndexMap.get(tableName + ".access_token_expires_in");
        if (_accessTokenExpiresIn == null) {
            throw new SQLException("Selected columns did not contain table \"active_session\" required column \"access_token_expires_in\"");
        }
        Integer _accessTokenCreated = columnIndexMap.get(tableName + ".access_token_created");
        if (_accessTokenCreated == null) {
            throw new SQLException("Selected columns did not contain table \"active_session\" required column \"access_token_created\"");
        }
        Integer _refreshToken = columnIndexMap.get(tableName + ".refresh_token");
        if (_refreshToken == null) {
            throw new SQLException("Selected columns did not contain table \"active_session\" required column \"refresh_token\"");
        }
        Integer _refreshTokenExpiresIn = columnIndexMap.get(tableName + ".refresh_token_expires_in");
        if (_refreshTokenExpiresIn == null) {
            throw new SQLException("Selected columns did not contain table \"active_session\" required column \"refresh_token_expires_in\"");
        }
        Integer _refreshTokenCreated = columnIndexMap.get(tableName + ".refresh_token_created");
        if (_refreshTokenCreated == null) {
            throw new SQLException("Selected columns did not contain table \"active_session\" required column \"refresh_token_created\"");
        }
        // id_token, like local_id, has no required check: a missing key or a NULL value gives a
        // null id token and the row still maps.
        Integer _idToken = columnIndexMap.get(tableName + ".id_token");
        Integer _acquiredWith = columnIndexMap.get(tableName + ".acquired_with");
        if (_acquiredWith == null) {
            throw new SQLException("Selected columns did not contain table \"active_session\" required column \"acquired_with\"");
        }
        // Every value comes from its own mapped index, so the columns need not be adjacent or in
        // any order.
        return new ActiveSession(local_id != null && !cursor.isNull(local_id.intValue()) ? cursor.getLong(local_id.intValue()) : null,
                           cursor.getString(_accessToken.intValue()), cursor.getLong(_accessTokenExpiresIn.intValue()), cursor.getLong(_accessTokenCreated.intValue()), cursor.getString(_refreshToken.intValue()), cursor.getLong(_refreshTokenExpiresIn.intValue()), cursor.getLong(_refreshTokenCreated.intValue()), _idToken != null && !cursor.isNull(_idToken.intValue()) ? cursor.getString(_idToken.intValue()) : null, LoginMethodMapperKt.toLoginMethod(cursor.getString(_acquiredWith.intValue())));
    }
}

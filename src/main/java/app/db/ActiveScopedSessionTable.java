/*
 * Describes the active_scoped_session table for the query layer: one unaliased shared instance,
 * eight columns, and a row mapper chosen by whether the query supplies column indexes.
 */
package app.db;

import app.session2.ActiveScopedSession;
import app.session2.ScopedSessionMapper;
import oa.ColumnIndexMap;
import oa.CursorIndex;

/** The table that sqlitemagic generates for ActiveScopedSession: active_scoped_session. */
public final class ActiveScopedSessionTable extends Table<ActiveScopedSession> {

    /**
     * Alias null gives the plain table; ACTIVE_SCOPED_SESSION is the same object.
     */
    public static final ActiveScopedSessionTable instance = new ActiveScopedSessionTable(null);
    public static final ActiveScopedSessionTable ACTIVE_SCOPED_SESSION = instance;

    public final String name;
    public final Column<String, String, CharSequence, ActiveScopedSession, Object> ACCESS_TOKEN;
    public final AuthenticationStateColumn<ActiveScopedSession, Object> ACQUIRED_WITH;

    public ActiveScopedSessionTable(String alias) {
        // 8 is the column count, matching the eight columns built below; only access_token and
        // acquired_with are kept as fields.
        super("active_scoped_session", alias, 8);
        name = tableName;
        new IdColumn<>(this, "local_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
        ACCESS_TOKEN = new Column<>(this, "access_token", false, ColumnTypes.STRING_ADAPTER, false, null);
        new BaseQuery<>(this, "access_token_expires_in", false, ColumnTypes.LONG_ADAPTER, false, null);
        new BaseQuery<>(this, "access_token_created", false, ColumnTypes.LONG_ADAPTER, false, null);
        new Column<>(this, "refresh_token", false, ColumnTypes.STRING_ADAPTER, false, null);
        new BaseQuery<>(this, "refresh_token_expires_in", false, ColumnTypes.LONG_ADAPTER, false, null);
        new BaseQuery<>(this, "refresh_token_created", false, ColumnTypes.LONG_ADAPTER, false, null);
        ACQUIRED_WITH = new AuthenticationStateColumn<>(this, "acquired_with", ColumnTypes.STRING_ADAPTER, false, null);
    }

    @Override
    public Query.CursorMapper<ActiveScopedSession> createRowMapper(final ColumnIndexMap<String, Integer> indexes, final ColumnIndexMap<String, String> aliasMap, boolean useAliases) {
        // With an index map, as for a join, readScopedRow finds columns by name with no prefix;
        // otherwise readRow reads them by position from a fresh CursorIndex, which depends on the
        // table's column order.
        if (indexes != null && !indexes.isEmpty()) {
            return cursor -> ScopedSessionMapper.readScopedRow(cursor, indexes, aliasMap, "");
        }
        return cursor -> ScopedSessionMapper.readRow(cursor, new CursorIndex());
    }
}

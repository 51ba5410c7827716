/*
 * Describes the active_session table for building queries and turns its cursor rows into
 * ActiveSession objects. The constructor creates nine columns against this table and keeps four of
 * them in fields. Each kept column is reachable under a camel-case name and an upper-case name
 * that point to the same object. The other five columns are constructed but stored nowhere.
 * createRowMapper chooses between an index-driven reader and a reader given a fresh CursorIndex.
 */
package app.db;

import app.session2.ActiveSession;
import app.session2.SessionMapper;
import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class ActiveSessionTable extends Table<ActiveSession> {

    /**
     * Built with a null alias; ACTIVE_SESSION names this same object.
     */
    public static final ActiveSessionTable INSTANCE = new ActiveSessionTable(null /*no alias*/);
    public static final ActiveSessionTable ACTIVE_SESSION = INSTANCE;

    public final Column<String, String, CharSequence, ActiveSession, Object> accessToken;

    public final BaseQuery<Long, Long, Number, ActiveSession, Object> refreshTokenExpiresIn;

    public final BaseQuery<Long, Long, Number, ActiveSession, Object> refreshTokenCreated;

    public final AuthenticationStateColumn<ActiveSession, Object> acquiredWith;
    public final Column<String, String, CharSequence, ActiveSession, Object> ACCESS_TOKEN;
    public final BaseQuery<Long, Long, Number, ActiveSession, Object> REFRESH_TOKEN_EXPIRES_IN;
    public final BaseQuery<Long, Long, Number, ActiveSession, Object> REFRESH_TOKEN_CREATED;
    public final AuthenticationStateColumn<ActiveSession, Object> ACQUIRED_WITH;

    public ActiveSessionTable(String alias) {
        // The 9 matches the count of columns constructed below, local_id included.
        super("active_session", alias, 9);
        // local_id, access_token_expires_in, access_token_created, refresh_token and id_token are
        // created with this table but kept in no field, so this class offers no handle to them.
        new IdColumn<>(this, "local_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
        accessToken = new Column<>(this, "access_token", false, ColumnTypes.STRING_ADAPTER, false, null);
        new BaseQuery<>(this, "access_token_expires_in", false, ColumnTypes.LONG_ADAPTER, false, null);
        new BaseQuery<>(this, "access_token_created", false, ColumnTypes.LONG_ADAPTER, false, null);
        new Column<>(this, "refresh_token", false, ColumnTypes.STRING_ADAPTER, false, null);
        refreshTokenExpiresIn = new BaseQuery<>(this, "refresh_token_expires_in", false, ColumnTypes.LONG_ADAPTER, false, null);
        refreshTokenCreated = new BaseQuery<>(this, "refresh_token_created", false, ColumnTypes.LONG_ADAPTER, false, null);
        new Column<>(this, "id_token", false, ColumnTypes.STRING_ADAPTER, true, null);
        acquiredWith = new AuthenticationStateColumn<>(this, "acquired_with", ColumnTypes.STRING_ADAPTER, false, null);
        // These assignments read the camel-case finals, so they can only come after those are set;
        // each pair then refers to one column object.
        ACCESS_TOKEN = accessToken;
        REFRESH_TOKEN_EXPIRES_IN = refreshTokenExpiresIn;
        REFRESH_TOKEN_CREATED = refreshTokenCreated;
        ACQUIRED_WITH = acquiredWith;
    }

    @Override
    public Query.CursorMapper<ActiveSession> createRowMapper(final ColumnIndexMap<String, Integer> indexes, final ColumnIndexMap<String, String> aliasMap, boolean useAliases) {
        // A non-null, non-empty index map selects readSessionRow with aliasMap and an empty
        // prefix. A null or empty map makes every mapped row use readRow with a new CursorIndex.
        if (indexes != null && !indexes.isEmpty()) {
            return cursor -> SessionMapper.readSessionRow(cursor, indexes, aliasMap, "");
        }
        return cursor -> SessionMapper.readRow(cursor, new CursorIndex());
    }
}

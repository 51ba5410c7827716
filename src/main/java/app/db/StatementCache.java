/*
 * Holds the statements compiled for one write operation and closes them afterwards. The
 * constructor derives flags from a conflict mode and a cache mode. Conflict modes 0 and 2 skip
 * local caching and fall back to the shared StatementCache2. Other modes compile statements with
 * the mode and keep them in a name-keyed map, an update-keyed map or both, as the cache mode
 * selects. getCachedStatement serves inserts from the name map and getOrCreateStatement serves
 * updates from the update map, each compiling once per key. close detaches both maps and closes
 * the statements they hold.
 */
package app.db;

import oa.ColumnIndexMap;
import java.io.Closeable;
import java.util.ArrayList;

public final class StatementCache implements Closeable {

    /**
     * Stored as given and passed to compileFormatted when a statement is compiled here.
     */
    public final int mode;
    // mode 4 tolerates failed inserts instead of throwing
    public final boolean isReplace;
    /**
     * False for conflict modes 0 and 2, in which case getCachedStatement takes statements from
     * StatementCache2 without storing them here.
     */
    public final boolean usesCache;
    /**
     * True only when cacheMode is non-zero and a non-empty column list was given.
     */
    public final boolean hasColumns;
    public final ArrayList<Column> columns;
    public ColumnIndexMap<String, l1.SqlStatement> statementsByName;
    public ColumnIndexMap<String, l1.SqlStatement> statementsByUpdate;

    public StatementCache(int conflictMode, int cacheMode, ArrayList<Column> columns) {
        this.mode = conflictMode;
        this.isReplace = conflictMode == 4;
        this.columns = columns;
        boolean usesCache = true;
        if (conflictMode == 0 || conflictMode == 2) {
            usesCache = false;
        }
        this.usesCache = usesCache;
        boolean hasColumns = false;
        // With conflictMode 4 and cacheMode 0, isReplace and usesCache are true, hasColumns is
        // false, and only statementsByName is created.
        if (cacheMode != 0 && columns != null && !columns.isEmpty()) {
            hasColumns = true;
        }
        this.hasColumns = hasColumns;
        if (usesCache) {
            // Cache modes other than 0, 1 and 2 create neither map here.
            switch (cacheMode) {
                case 0:
                    statementsByName = new ColumnIndexMap<>(4);
                    break;
                case 1:
                    statementsByUpdate = new ColumnIndexMap<>(4);
                    break;
                case 2:
                    statementsByName = new ColumnIndexMap<>(4);
                    statementsByUpdate = new ColumnIndexMap<>(4);
                    break;
            }
        }
        // Without local caching, an update map is still created when columns are present, because
        // getOrCreateStatement then builds column-specific SQL.
        if (!usesCache && hasColumns) {
            statementsByUpdate = new ColumnIndexMap<>(4);
        }
    }

    public static void closeStatements(ColumnIndexMap<String, l1.SqlStatement> fields) {
        // An exception from one close ends the loop without being reported; entries after it are
        // not visited.
        try {
            final int size = fields.size();
            for (int i = 0; i < size; i++) {
                fields.valueAt(i).close();
            }
        } catch (Exception err) {
            // ignore
        }
    }

    /**
     * Keyed by name, so a second call with the same name returns the first compiled statement even
     * if the query text differs.
     */
    public l1.SqlStatement getCachedStatement(String name, String query, StatementCache2 statementMap) {
        if (usesCache) {
            l1.SqlStatement statement = statementsByName.get(name);
            if (statement == null) {
                statement = statementMap.compileFormatted(query, mode);
                statementsByName.put(name, statement);
            }
            return statement;
        } else {
            return statementMap.cachedReadStatement(query);
        }
    }

    @Override
    public void close() {
        if (statementsByName != null) {
            final ColumnIndexMap<String, l1.SqlStatement> map = statementsByName;
            // The field is cleared before closing, so a second close call finds null and does
            // nothing.
            statementsByName = null;
            closeStatements(map);
        }
        if (statementsByUpdate != null) {
            final ColumnIndexMap<String, l1.SqlStatement> map = statementsByUpdate;
            statementsByUpdate = null;
            closeStatements(map);
        }
    }

    public l1.SqlStatement getOrCreateStatement(String key, String sql, StatementCache2 statementCache) {
        // With neither local caching nor columns, the shared write statement from StatementCache2
        // is returned as is.
        if (!usesCache && !hasColumns) {
            return statementCache.cachedWriteStatement(sql);
        }
        l1.SqlStatement statement = statementsByUpdate.get(key);
        if (statement == null) {
            // The SQL is first extended by SqlHelpers.appendColumnPlaceholder using the key and
            // the column list, then compiled with the mode and stored under the key.
            statement = statementCache.compileFormatted(SqlHelpers.appendColumnPlaceholder(sql, key, columns), mode);
            statementsByUpdate.put(key, statement);
        }
        return statement;
    }

    /** The UPDATE of a persist, its WHERE on the identifying column when one is given. */
    public l1.SqlStatement compileUpdate(String table, String sql, StatementCache2 statementCache) {
        return getOrCreateStatement(table, sql, statementCache);
    }

    /** The INSERT of a persist. */
    public l1.SqlStatement compileInsert(String table, String sql, StatementCache2 statementCache) {
        return getCachedStatement(table, sql, statementCache);
    }
}

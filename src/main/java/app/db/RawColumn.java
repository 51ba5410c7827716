/*
 * Acts as a query source backed by a raw SQL subquery. appendNameAndAlias writes rawSql in
 * parentheses with an optional AS alias. collectNames registers the listed tables, and
 * applyColumns copies the column names into a select builder. createRowMapper ignores its
 * arguments and returns the preset result mapper.
 */
package app.db;

import oa.ColumnIndexMap;

import java.util.ArrayList;
import java.util.Collections;

public final class RawColumn<T> extends Table<T> {
    public String rawSql;
    public String[] columns;
    public String[] tables;
    public Mappers.CursorMapper<T> result;

    @Override
    public Mappers.CursorMapper<T> createRowMapper(ColumnIndexMap<String, Integer> indexMap, ColumnIndexMap<String, String> aliasMap, boolean flag) {
        return result;
    }

    public void applyColumns(SelectStatementBuilder<?> selectStatementBuilder) {
        String[] names = columns;
        // A null columns array leaves the builder's column list unchanged.
        if (names != null) {
            Collections.addAll(selectStatementBuilder.columnNames, names);
        }
    }

    @Override
    public boolean collectNames(ArrayList<String> names, ColumnIndexMap<String, String> aliasMap, ColumnIndexMap<String, Integer> indexMap) {
        // The tables array must be non-null. Each name is added only if absent, so duplicates are
        // skipped, and the method returns false in every case.
        for (String table : tables) {
            if (!names.contains(table)) {
                names.add(table);
            }
        }
        return false;
    }

    @Override
    public void appendNameAndAlias(StringBuilder sb) {
        sb.append('(');
        sb.append(rawSql);
        sb.append(')');
        if (aliased) {
            sb.append(" AS ");
            sb.append(alias);
        }
    }

    protected RawColumn() {
        super(null, null, 0);
    }
}

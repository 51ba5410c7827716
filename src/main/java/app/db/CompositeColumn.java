/*
 * Builds one SQL expression from several columns, written as the prefix, then the columns joined
 * by the separator, then the suffix, and counted as one result column. Name collection,
 * column-name collection and table registration are handed to each inner column in array order.
 * The first formatted output sets cached. After that, definition and selection output reuse
 * cachedSql whenever isCacheable allows it.
 */
package app.db;

import java.util.ArrayList;
import java.util.LinkedList;

import dbutil.ChangeSet;
import oa.ColumnIndexMap;

public final class CompositeColumn<T, R, ET, P, N> extends BaseQuery<T, R, ET, P, N> {
  public final String prefix;
  public final String separator;
  public final String suffix;
  public final Column[] columns;
  // set once the definition has been written, so later output can reuse the cached SQL
  public boolean cached = false;

  public CompositeColumn(Table table, Column[] columns, String prefix, String separator, String suffix, ColumnTypes.ColumnConverter converter, boolean nullable, String alias) {
    // The name is prefix plus suffix: "COUNT(" and ")" give "COUNT()". When no alias is given and
    // there is a single column, that column's alias is reused.
    super(table, prefix + suffix, false, converter, nullable,
        (alias == null && columns.length <= 1) ? columns[0].alias : alias);
    this.columns = columns;
    this.prefix = prefix;
    this.separator = separator;
    this.suffix = suffix;
  }

  public CompositeColumn(Table<P> table, Column column, String prefix, String suffix, ColumnTypes.ColumnConverter<?> converter, boolean nullable, String alias) {
    // The separator is null here. That is harmless, because a separator is appended only between
    // columns, and one column has nothing between.
    this(table, new Column[]{column}, prefix, null, suffix, converter, nullable, alias);
  }

  @Override
  public CompositeColumn<T, R, ET, P, N> withAlias(String alias) {
    // The copy shares the same columns array and starts again with cached false.
    return new CompositeColumn<>(super.table, columns, prefix, separator, suffix, converter, nullable, alias);
  }

  @Override
  public void collectNames(ArrayList<String> names) {
    for (Column column : columns) {
      column.collectNames(names);
    }
  }

  @Override
  public void collectColumnNames(ArrayList<String> names) {
    for (Column column : columns) {
      column.collectColumnNames(names);
    }
  }

  @Override
  public void registerTables(ChangeSet changeSet) {
    for (Column column : columns) {
      column.registerTables(changeSet);
    }
  }

  @Override
  public void appendDefinition(StringBuilder sb) {
    if (cached && isCacheable()) {
      sb.append(cachedSql());
      return;
    }
    sb.append(prefix);
    Column[] columns = this.columns;
    // Example: prefix "(", separator " || ", suffix ")" and inner columns writing a and b give "(a
    // || b)".
    for (int i = 0, length = columns.length; i < length; i++) {
      if (i != 0) {
        sb.append(separator);
      }
      columns[i].appendDefinition(sb);
    }
    sb.append(suffix);
  }

  @Override
  public void appendSelection(StringBuilder sb, ColumnIndexMap<String, LinkedList<String>> notNullTables) {
    if (cached && isCacheable()) {
      sb.append(cachedSql());
      return;
    }
    sb.append(prefix);
    Column[] columns = this.columns;
    for (int i = 0, length = columns.length; i < length; i++) {
      if (i != 0) {
        sb.append(separator);
      }
      columns[i].appendSelection(sb, notNullTables);
    }
    sb.append(suffix);
  }

  @Override
  public int appendFormatted(ColumnIndexMap<String, Integer> selectionColumns, StringBuilder sb, int index) {
    appendDefinition(sb);
    super.appendNameAndAlias(sb);
    // The whole expression takes one result slot. Called with index 3, it registers this column at
    // 3 and returns 4 for the next column.
    Column.registerIndex(selectionColumns, null, index, this);
    cached = true;
    return index + 1;
  }

  @Override
  public int appendFormattedWith(ColumnIndexMap<String, Integer> selectionColumns, StringBuilder sb, ColumnIndexMap<String, LinkedList<String>> notNullTables, int index) {
    appendSelection(sb, notNullTables);
    super.appendNameAndAlias(sb);
    Column.registerIndex(selectionColumns, null, index, this);
    cached = true;
    return index + 1;
  }
}

/*
 * A column whose value is a nested SELECT, written as a parenthesised sub-select the first time it
 * is rendered and as its qualified name afterwards. forColumn builds it from a
 * SelectStatementBuilder that selects one column, taking that column's reader and mandatory flag.
 * The column list comes from the sub-query, and setColumnNames stores the names used when writing
 * the sub-select.
 */
package app.db;

import android.database.SQLException;

import java.util.ArrayList;
import java.util.LinkedList;
import dbutil.ChangeSet;
import oa.ColumnIndexMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SubQueryColumn<T, R, ET, P, N> extends BaseQuery<T, R, ET, P, N> {

  public final SelectStatementBuilder<?> subQuery;

  // Null until setColumnNames runs; passed as is to the sub-query writer.
  public ArrayList<String> columnNames;
  // Set by the render methods; from then on both append methods write only the name.
  public boolean rendered;

  public SubQueryColumn(
      Table<P> table, String columnAlias, boolean isRaw, ValueParsers.ValueReader<?> reader,
      boolean isMandatory, String alias, String clause, SelectStatementBuilder<?> subQuery
  ) {
    super(table, columnAlias, isRaw, reader, isMandatory, alias, clause);
    rendered = false;
    this.subQuery = subQuery;
  }

  public static <T, N> SubQueryColumn<T, T, T, ?, N> forColumn(SelectStatementBuilder<?> state, String alias) {
    JoinQuery.ColumnSelect<?, ?> colState = state.columnSelect;
    // A UNION or a select without a single column cannot be a column value, so building stops with
    // an SQLException.
    if (state.union != null || colState == null) {
      throw new SQLException("Only a single result allowed for a SELECT that is part of a column");
    }
    Table root = state.root.table;
    final Column<?, ?, ?, ?, ?> col0 = colState.column;
    // The alias serves as column name, alias and clause alike.
    return new SubQueryColumn<>(root, alias, false, col0.reader, col0.isMandatory, alias, alias, state);
  }

  @Override
  public void clearBindings(ChangeSet cs) {}

  @Override
  public void appendColumns(ArrayList<String> into) {
    into.addAll(subQuery.columns);
  }

  @Override
  public void setColumnNames(ArrayList<String> names) {
    columnNames = names;
  }

  /** Writes the sub-select once, later only its name. */
  @Override
  public void appendTo(StringBuilder into) {
    if (rendered) {
      into.append(qualifiedName());
    } else {
      into.append('(');
      subQuery.appendTo(into, columnNames);
      into.append(')');
    }
  }

  @Override
  public void appendToWithCursor(StringBuilder into, ColumnIndexMap<String, LinkedList<String>> columnCache) {
    // columnCache is not used; the output matches appendTo.
    if (rendered) {
      into.append(qualifiedName());
    } else {
      into.append('(');
      subQuery.appendTo(into, columnNames);
      into.append(')');
    }
  }

  @Override
  public int renderAndBind(ColumnIndexMap<String, Integer> valueCache, StringBuilder into, int startIndex) {
    appendTo(into);
    appendAlias(into);
    Column.putColumnIndex(valueCache, name, startIndex, this);
    rendered = true;
    // One result column is used: with startIndex 3, index 3 is recorded for this name and 4 is
    // returned.
    return startIndex + 1;
  }

  @Override
  public int renderAndBindJoin(ColumnIndexMap<String, Integer> valueCache, StringBuilder into, ColumnIndexMap<String, LinkedList<String>> columnCache, int startIndex) {
    appendToWithCursor(into, columnCache);
    appendAlias(into);
    Column.putColumnIndex(valueCache, name, startIndex, this);
    rendered = true;
    return startIndex + 1;
  }

  @Override
  public BaseQuery<T, R, ET, P, N> withAlias(String alias) {
    return new SubQueryColumn<T, R, ET, P, N>(table, name, isRaw, reader, isMandatory, alias, clause, subQuery);
  }
}

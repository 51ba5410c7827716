/*
 * A column clause whose table list holds only its alias: collectTables adds the alias instead of a
 * table name.
 */
package app.db;

import java.util.ArrayList;

public final class ColumnAlias extends ColumnClause {

  public final String alias;

  public ColumnAlias(Column<?, ?, ?, ?, ?> column, String clause, String alias) {
    super(column, clause);
    this.alias = alias;
  }

  @Override
  public void collectTables(ArrayList<String> into) {
    into.add(alias);
  }
}

/*
 * Exposes BalanceQuery.compiledQuery under the name balanceTable.
 */
package app.account3;

import app.db.QueryResults;

public final class TableHolder {
  public static final QueryResults balanceTable = BalanceQuery.compiledQuery;
}

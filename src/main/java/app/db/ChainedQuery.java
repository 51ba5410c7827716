/*
 * SQL fragment that keeps a fixed link to the query before it in a chain.
 */
package app.db;

public abstract class ChainedQuery extends SqlFragment {

  public final ChainedQuery parent;

  public ChainedQuery(final ChainedQuery parent) {
    this.parent = parent;
  }
}

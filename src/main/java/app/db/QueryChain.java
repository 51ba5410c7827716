/*
 * Links the parts of a fluent SELECT so each part writes into one SelectStatementBuilder shared
 * down the chain. SelectSource ends a chain: it can run the query, become a column of an outer
 * query, or be combined by UNION.
 */
package app.db;

import java.util.List;

public abstract class QueryChain<S> extends ChainedQuery {

  public final SelectStatementBuilder<S> state;

  public QueryChain(QueryChain<S> parent) {
    super(parent);
    // All parts of a chained query share the parent's builder
    SelectStatementBuilder<S> state = parent != null
        ? parent.state : new SelectStatementBuilder<S>();
    // The builder always points at the newest link, and count tracks how many links were made.
    state.chain = this;
    ++state.count;
    this.state = state;
  }

  public static abstract class SelectSource<T, S, N> extends QueryChain<S> {

    public SelectSource(QueryChain<S> parent) {
      super(parent);
    }

    /**
     * Each of these calls builds the results again from the shared state.
     */
    public final QueryResults<T, S> results() {
      return state.build();
    }

    public final RowMapper rowMapper() {
      return state.build().single();
    }

    public final List<T> list() {
      return state.build().list();
    }

    public final ListResultObservable<T> observable() {
      return state.build().observable();
    }

    public final FirstRow<T, S> first() {
      return state.build().takeFirst();
    }

    /** Uses this select as a column of an outer query. */
    public final BaseQuery<T, T, T, ?, N> column(String alias) {
      return SubQueryColumn.forColumn(state, alias);
    }

    public final JoinQuery.Union<T, S, N> union(SelectSource<?, S, ?> second) {
      return new JoinQuery.Union<>(this, "UNION", second);
    }
  }
}

/*
 * Wraps a source of Long queries and adds a Boolean stream built from NonEmptyOperator.
 */
package app.db;

public class ObservableLongQuery extends ResultObservable<Long> {
  public ObservableLongQuery(final b40.o_2<Query<Long>> querySource) {
    super(querySource);
  }

  public final b40.o_2<Boolean> observeHasResult() {
    return v0(NonEmptyOperator.<Long>getDefault());
  }
}

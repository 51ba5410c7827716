/*
 * Wraps a stream of list queries. Subscribers are forwarded to the source, and helper methods
 * execute each emitted query and deliver its list on the main scheduler.
 */
package app.db;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;

import java.util.List;

public class ListResultObservable<R> extends Observable<Query<List<R>>> {

  public final Observable<Query<List<R>>> source;

  public ListResultObservable(Observable<Query<List<R>>> source) {
    this.source = source;
  }

  public final Observable<List<R>> resultsOnMain() {
    return map(query -> query.getValue(query.execute(true))).observeOn(Schedulers.main());
  }

  /**
   * Only the first query is executed, and a source that completes without emitting makes the
   * Single fail.
   */
  public final Single<List<R>> firstResultSingle() {
    return take(1).map(query -> query.getValue(query.execute(true)))
        .observeOn(Schedulers.main())
        .singleOrError();
  }

  @Override
  public void subscribeActual(Observer<? super Query<List<R>>> observer) {
    source.subscribe(observer);
  }
}

/*
 * Result views of a built query: mapper, list, first row, observable.
 */
package app.db;

import java.util.List;

public interface QueryResults<T, S> {

  RowMapper<S> single();

  List<T> list();

  FirstRow<T, S> takeFirst();

  ListResultObservable<T> observable();
}

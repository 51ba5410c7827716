/*
 * Deletes every customer_data row in the set database, or the default one if none is set, and
 * returns the count; call and the Single from toObservable both run deleteAll.
 */
package app.db;

import operations.Deletable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class CustomerDataDeleter implements Deletable, Callable<Integer> {

  public Database database;

  public static CustomerDataDeleter create() {
    return new CustomerDataDeleter();
  }

  @Override
  public int deleteAll() {
    Database db = database == null ? Database2.getDefaultDatabase() : database;
    // The where clause "1" is true for each row, so the whole table is cleared.
    int count = db.getWritableDatabase().delete("customer_data", "1", null);
    if (count > 0) {
      db.notifyTableChanged(CustomerDataTable.INSTANCE.tableName);
    }
    return count;
  }

  @Override
  public Integer call() {
    return deleteAll();
  }

  @Override
  public Single<Integer> toObservable() {
    return Single.fromCallable(this);
  }
}

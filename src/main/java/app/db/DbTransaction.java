/*
 * Transaction handle; the inserter here marks it successful, then ends it.
 */
package app.db;

import java.io.Closeable;

public interface DbTransaction extends Closeable {

  void setTransactionSuccessful();

  void endTransaction();
}

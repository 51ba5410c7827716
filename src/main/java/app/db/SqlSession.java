/*
 * Closable session handle that also offers an explicit release call.
 */
package app.db;

import java.io.Closeable;

public interface SqlSession extends Closeable {

  void release();
}

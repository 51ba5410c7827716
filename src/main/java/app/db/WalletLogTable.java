/*
 * Declares the wallet_log_data table of payloads, optional signatures and creation times, and maps
 * cursor rows to WalletLogData. It also exposes upper-case aliases for the shared instance and for
 * two of the columns, and these point at the very same objects.
 */
package app.db;

import android.database.Cursor;

import oa.ColumnIndexMap;
import oa.CursorIndex;
import app.db.Query.CursorMapper;
import app.wallet3.WalletLogData;
import app.wallet3.WalletLogDataMapper;

import static app.db.ColumnAdapters.LONG_ADAPTER;
import static app.db.ColumnAdapters.LONG_TEXT_ADAPTER;
import static app.db.ColumnAdapters.STRING_ADAPTER;

public final class WalletLogTable extends Table<WalletLogData> {
  public static final WalletLogTable instance = new WalletLogTable(null);
  /**
   * Must stay below instance, because it copies that field's value during class initialization.
   */
  public static final WalletLogTable WALLET_LOG_DATA = instance;
  public final IdColumn<Long, Long, Number, WalletLogData, Object> localIdColumn = new IdColumn<Long, Long, Number, WalletLogData, Object>(this, "local_id", false, LONG_TEXT_ADAPTER, true, null);
  public final Column<String, String, CharSequence, WalletLogData, Object> payloadColumn = new Column<String, String, CharSequence, WalletLogData, Object>(this, "payload", false, STRING_ADAPTER, false, null);
  /**
   * Nullable, so a log entry can be stored without a signature.
   */
  public final Column<String, String, CharSequence, WalletLogData, Object> signatureColumn = new Column<String, String, CharSequence, WalletLogData, Object>(this, "signature", false, STRING_ADAPTER, true, null);
  public final BaseQuery<Long, Long, Number, WalletLogData, Object> createdColumn = new BaseQuery<Long, Long, Number, WalletLogData, Object>(this, "created", false, LONG_ADAPTER, false, null);

  /**
   * These per-instance aliases copy column fields declared above, so they must stay below them.
   */
  public final IdColumn<Long, Long, Number, WalletLogData, Object> LOCAL_ID = localIdColumn;
  public final BaseQuery<Long, Long, Number, WalletLogData, Object> CREATED = createdColumn;

  public WalletLogTable(String alias) {
    // Four equals the number of column fields; the alias fields are not counted.
    super("wallet_log_data", alias, 4);
  }

  @Override
  public CursorMapper<WalletLogData> createRowMapper(
      final ColumnIndexMap<String, Integer> indexMap,
      final ColumnIndexMap<String, String> aliases,
      boolean joinedAlias) {
    // Null and empty index maps both fall back to positional reading.
    if (indexMap != null && !indexMap.isEmpty()) {
      return new CursorMapper<WalletLogData>() {
        @Override
        public WalletLogData map(Cursor cursor) {
          return WalletLogDataMapper.readJoined(cursor, indexMap, aliases, "");
        }
      };
    } else {
      return new CursorMapper<WalletLogData>() {
        @Override
        public WalletLogData map(Cursor cursor) {
          // A fresh CursorIndex for each row keeps read positions from carrying over.
          return WalletLogDataMapper.read(cursor, new CursorIndex());
        }
      };
    }
  }
}

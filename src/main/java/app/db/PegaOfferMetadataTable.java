/*
 * Declares the pega_offer_metadata table, with a local id and touchpoint and
 * last_successful_query_id columns, and maps cursor rows to PegaOfferMetadata. Rows are read by
 * column name when an index map is given and by position otherwise.
 */
package app.db;

import android.database.Cursor;

import oa.ColumnIndexMap;
import oa.CursorIndex;
import app.db.Query.CursorMapper;
import app.pega.offers.PegaOfferMetadata;
import app.pega.offers.PegaOfferMetadataMapper;

import static app.db.ColumnAdapters.LONG_TEXT_ADAPTER;
import static app.db.ColumnAdapters.STRING_ADAPTER;

public final class PegaOfferMetadataTable extends Table<PegaOfferMetadata> {
  public static final PegaOfferMetadataTable instance = new PegaOfferMetadataTable(null);

  final IdColumn<Long, Long, Number, PegaOfferMetadata, Object> localIdColumn = new IdColumn<Long, Long, Number, PegaOfferMetadata, Object>(this, "local_id", false, LONG_TEXT_ADAPTER, true, null);
  /**
   * Public, unlike the other columns here; its values go through the string adapter.
   */
  public final PegaTouchpointColumn<PegaOfferMetadata, Object> touchpointColumn = new PegaTouchpointColumn<PegaOfferMetadata, Object>(this, "touchpoint", STRING_ADAPTER, false, null);
  final Column<String, String, CharSequence, PegaOfferMetadata, Object> lastSuccessfulQueryIdColumn = new Column<String, String, CharSequence, PegaOfferMetadata, Object>(this, "last_successful_query_id", false, STRING_ADAPTER, false, null);

  public PegaOfferMetadataTable(String alias) {
    // Three equals the number of column fields declared above.
    super("pega_offer_metadata", alias, 3);
  }

  @Override
  public CursorMapper<PegaOfferMetadata> createRowMapper(
      final ColumnIndexMap<String, Integer> indexMap,
      final ColumnIndexMap<String, String> aliases,
      boolean joinedAlias) {
    // Null and empty maps both fall back to positional reading.
    if (indexMap != null && !indexMap.isEmpty()) {
      return new CursorMapper<PegaOfferMetadata>() {
        @Override
        public PegaOfferMetadata map(Cursor cursor) {
          // Reads by column name through the index and alias maps, with an empty prefix.
          return PegaOfferMetadataMapper.readByColumnNames(cursor, indexMap, aliases, "");
        }
      };
    } else {
      return new CursorMapper<PegaOfferMetadata>() {
        @Override
        public PegaOfferMetadata map(Cursor cursor) {
          // Each row gets its own CursorIndex, so read positions never carry over.
          return PegaOfferMetadataMapper.read(cursor, new CursorIndex());
        }
      };
    }
  }
}

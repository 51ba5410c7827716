package app.db;

import app.pega.offers.PegaOfferData;
import app.pega.offers.PegaOfferDataMapper;
import oa.ColumnIndexMap;
import oa.CursorIndex;

/**
 * The pega_offer_data table (PegaOfferSchema creates it) under the name its inserter reads it by:
 * the table as {@code instance}. Rows are read by PegaOfferDataMapper, in the table's column order.
 */
public final class PegaOfferDataTable extends Table<PegaOfferData> {
  public static final PegaOfferDataTable instance = new PegaOfferDataTable();

  private PegaOfferDataTable() {
    super("pega_offer_data", null, 19);
  }

  @Override
  public Query.CursorMapper<PegaOfferData> createRowMapper(final ColumnIndexMap<String, Integer> indexes,
      final ColumnIndexMap<String, String> aliases, boolean deep) {
    if (indexes == null || indexes.isEmpty()) {
      return cursor -> PegaOfferDataMapper.read(cursor, new CursorIndex());
    }
    return cursor -> PegaOfferDataMapper.readByColumnNames(cursor, indexes, aliases, "");
  }
}

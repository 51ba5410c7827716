/*
 * Describes predefined_payment_data to the query layer. The constructor creates its columns in
 * order and keeps three of them as fields for queries. createRowMapper chooses how
 * PredefinedPaymentDbHelper turns a cursor row into PredefinedPaymentData. A shared instance
 * without an alias serves plain queries, and the public constructor can build further instances
 * under a table alias.
 */
package app.db;

import android.database.Cursor;

import oa.ColumnIndexMap;
import oa.CursorIndex;
import app.predefined.db.PredefinedPaymentData;
import app.predefined.db.PredefinedPaymentDbHelper;

/**
 * Row mapping for predefined_payment_data, the customer's payment templates. The 11 passed to
 * super equals the number of columns constructed below.
 */
public final class PredefinedPaymentDataTable extends Table<PredefinedPaymentData> {
  /**
   * Built with a null alias, so queries through it name the table directly.
   */
  public static final PredefinedPaymentDataTable INSTANCE = new PredefinedPaymentDataTable(null);
  /**
   * Holds the same object as INSTANCE under a second name, so code using either refers to the one
   * table description.
   */
  public static final PredefinedPaymentDataTable PREDEFINED_PAYMENT_DATA = INSTANCE;
  /** The columns the repository selects, orders and deletes by, under their generated names. */
  public final Column<String, String, CharSequence, PredefinedPaymentData, Object> CUSTOMER_ID;
  public final Column<String, String, CharSequence, PredefinedPaymentData, Object> PREDEFINED_PAYMENT_ID;
  public final Column<String, String, CharSequence, PredefinedPaymentData, Object> PREDEFINED_PAYMENT_NAME;

  /**
   * The alias goes straight to Table; passing null gives an unaliased table like INSTANCE.
   */
  public PredefinedPaymentDataTable(String tableAlias) {
    super("predefined_payment_data", tableAlias, 11);
    // local_id is the only column built as an IdColumn and the only one using LONG_ADAPTER; the
    // other ten all use STRING_ADAPTER.
    new IdColumn<>(this, "local_id", false, ColumnTypes.LONG_ADAPTER, true, null);
    this.CUSTOMER_ID = new Column<>(this, "customer_id", false, ColumnTypes.STRING_ADAPTER, false, null);
    this.PREDEFINED_PAYMENT_ID = new Column<>(this, "predefined_payment_id", false, ColumnTypes.STRING_ADAPTER, false, null);
    this.PREDEFINED_PAYMENT_NAME = new Column<>(this, "predefined_payment_name", false, ColumnTypes.STRING_ADAPTER, false, null);
    // These seven columns are kept in no field and are constructed only for their effect on this
    // table; amount is stored as text like the rest.
    new Column<>(this, "sender_account_id", false, ColumnTypes.STRING_ADAPTER, true, null);
    new Column<>(this, "recipient_name", false, ColumnTypes.STRING_ADAPTER, true, null);
    new Column<>(this, "recipient_iban", false, ColumnTypes.STRING_ADAPTER, true, null);
    new Column<>(this, "amount", false, ColumnTypes.STRING_ADAPTER, true, null);
    new Column<>(this, "currency", false, ColumnTypes.STRING_ADAPTER, true, null);
    new Column<>(this, "description", false, ColumnTypes.STRING_ADAPTER, true, null);
    new Column<>(this, "reference_number", false, ColumnTypes.STRING_ADAPTER, true, null);
  }

  @Override
  public Query.CursorMapper<PredefinedPaymentData> createRowMapper(final ColumnIndexMap<String, Integer> selectionColumns, final ColumnIndexMap<String, String> extraColumnAliases, final boolean luaQuery) {
    // With no explicit selection, rows are read positionally from a fresh CursorIndex. Otherwise
    // they are read through the indices in selectionColumns with an empty alias.
    if (selectionColumns == null || selectionColumns.isEmpty()) {
      return new Query.CursorMapper<PredefinedPaymentData>() {
        @Override
        public PredefinedPaymentData map(Cursor cursor) {
          // The CursorIndex is made afresh for each row rather than shared between rows.
          return PredefinedPaymentDbHelper.readRow(cursor, new CursorIndex());
        }
      };
    }
    return new Query.CursorMapper<PredefinedPaymentData>() {
      @Override
      public PredefinedPaymentData map(Cursor cursor) {
        // The mapper holds the two maps it was given and reads them again on every row it maps.
        return PredefinedPaymentDbHelper.readRowWithAliases(cursor, selectionColumns, extraColumnAliases, "");
      }
    };
  }
}

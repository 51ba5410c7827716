/*
 * Describes the savings_goal_image_data table, whose columns are local_id, account_id and
 * image_path. It builds row mappers that turn cursor rows into SavingsGoalImageData. INSTANCE is
 * the shared unaliased table; other instances can be built with an alias for use in queries.
 */
package app.db;

import android.database.Cursor;

import app.factories.application.SavingsGoalImageData;
import app.factories.application.SavingsGoalImageDataMapper;
import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class SavingsGoalImageTable extends Table<SavingsGoalImageData> {
  public static final SavingsGoalImageTable INSTANCE = new SavingsGoalImageTable(null);

  public final RemoteCursorColumn<String, String, CharSequence, SavingsGoalImageData, Object> accountIdColumn;
  public final Column<String, String, CharSequence, SavingsGoalImageData, Object> imagePathColumn;

  public SavingsGoalImageTable(String alias) {
    super("savings_goal_image_data", alias, 3);
    // The local_id column is built here but is not kept in a field.
    new IdColumn<>(
        this,
        "local_id",
        false,
        ColumnTypes.LONG_TEXT_ADAPTER,
        true,
        null
    );
    // account_id is a RemoteCursorColumn, matching the UNIQUE account_id column in the schema.
    accountIdColumn = new RemoteCursorColumn<>(
        this,
        "account_id",
        false,
        ColumnTypes.STRING_ADAPTER,
        false,
        null
    );
    imagePathColumn = new Column<>(
        this,
        "image_path",
        false,
        ColumnTypes.STRING_ADAPTER,
        false,
        null
    );
  }

  @Override
  public CursorMapping.CursorMapper<SavingsGoalImageData> createRowMapper(
      ColumnIndexMap<String, Integer> columnIndexMap,
      ColumnIndexMap<String, String> colNameToAliasMap,
      boolean remoteRow
  ) {
    // A null or empty index map selects positional reading. Otherwise rows are read by column name
    // through the two maps, with an empty string as the last argument.
    return columnIndexMap == null || columnIndexMap.isEmpty() ?
        new CursorMapping.CursorMapper<SavingsGoalImageData>() {
          @Override
          public SavingsGoalImageData read(Cursor cursor) {
            // Each row read gets a new CursorIndex, so no position carries over from the previous
            // row.
            return SavingsGoalImageDataMapper.readRow(cursor, new CursorIndex());
          }
        } :
        new CursorMapping.CursorMapper<SavingsGoalImageData>() {
          @Override
          public SavingsGoalImageData read(Cursor cursor) {
            return SavingsGoalImageDataMapper.readRowByName(cursor, columnIndexMap, colNameToAliasMap, "");
          }
        };
  }
}

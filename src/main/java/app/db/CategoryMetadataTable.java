/*
 * Describes the pfm_category_metadata table: a local_id key, a language column and a created date.
 * It also chooses how query rows become PfmCategoryMetadata objects. Without column indexes, each
 * row is read by fromCursor with a fresh CursorIndex. With indexes, each row is read by
 * fromJoinedCursor through the given index and name maps.
 */
package app.db;

import android.database.Cursor;

import app.pfm.data.PfmCategoryMetadata;
import app.pfm.data.PfmCategoryMetadataMapper;
import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class CategoryMetadataTable
        extends Table<PfmCategoryMetadata> {
    public CategoryMetadataTable(final String alias) {
        super("pfm_category_metadata", alias, 3);
        new IdColumn<>(this, "local_id", false, ColumnTypes.LONG_TEXT_ADAPTER, true, null);
        language = new Column<>(this, "language", false, ColumnTypes.STRING_ADAPTER, false, null);
        new DateColumn<>(this, "created", ColumnTypes.LONG_ADAPTER, false, null);
    }

    /**
     * Shared instance with no alias. language is the only column kept in a field for query
     * building.
     */
    public static final CategoryMetadataTable instance = new CategoryMetadataTable(null);

    //<editor-fold desc="Column definitions">
    public final Column<String, String, CharSequence, PfmCategoryMetadata, Object> language;
    //</editor-fold>

    @Override
    public Query.CursorMapper<PfmCategoryMetadata> createRowMapper(final ColumnIndexMap<String, Integer> columnIndexes,
                                                                   final ColumnIndexMap<String, String> columnNames,
                                                                   final boolean isJoinTable) {
        // A null map and an empty map are treated alike; both take the fromCursor path.
        if (columnIndexes == null || columnIndexes.isEmpty()) {
            return new Query.CursorMapper<PfmCategoryMetadata>() {
                @Override
                public PfmCategoryMetadata map(Cursor c) {
                    // A new CursorIndex is created for every row, so no index state is shared
                    // between rows.
                    return PfmCategoryMetadataMapper.fromCursor(c, new CursorIndex());
                }
            };
        } else {
            // With an empty prefix, joined column names are looked up unprefixed. isJoinTable does
            // not affect which path is chosen.
            final String prefix = "";
            return new Query.CursorMapper<PfmCategoryMetadata>() {
                @Override
                public PfmCategoryMetadata map(Cursor c) {
                    return PfmCategoryMetadataMapper.fromJoinedCursor(c, columnIndexes, columnNames, prefix);
                }
            };
        }
    }
}

/*
 * Describes the pfm_category_data table for the query layer and maps its cursor rows to
 * PfmCategoryData. The constructor builds five columns and keeps only languageColumn as a field.
 * createRowMapper chooses between a reader driven by the supplied column maps and a plain one.
 */
package app.db;

import android.database.Cursor;

import oa.CursorIndex;
import oa.ColumnIndexMap;
import app.pfm.data.PfmCategoryData;
import app.pfm.data.PfmCategoryDataMapper;

public final class CategoryDataView extends Table<PfmCategoryData> {
    /**
     * Shared instance built with a null alias.
     */
    public static final CategoryDataView instance = new CategoryDataView(null);

    public final Column<String, String, CharSequence, PfmCategoryData, Object> languageColumn;

    public CategoryDataView(final String tableAlias) {
        super("pfm_category_data", tableAlias, 5);

        new IdColumn<>(this, "local_id", false, ValueReaders.LONG_TEXT_ADAPTER, true, null);
        new BaseQuery<>(this, "category_id", false, ValueReaders.LONG_ADAPTER, false, null);
        new BaseQuery<>(this, "parent_category_id", false, ValueReaders.LONG_TEXT_ADAPTER, true, null);
        new Column<>(this, "name", false, ValueReaders.STRING_ADAPTER, false, null);
        this.languageColumn = new Column<>(this, "language", false, ValueReaders.STRING_ADAPTER, false, null);
    }

    @Override
    public Query.CursorMapper<PfmCategoryData> createRowMapper(final ColumnIndexMap<String, Integer> integerColumns, final ColumnIndexMap<String, String> stringColumns, final boolean cached) {
        // A non-null integerColumns whose j() returns false routes rows through fromJoinedCursor
        // with both maps and an empty prefix; otherwise fromCursor is used.
        if (integerColumns != null && !integerColumns.j()) {
            return new Query.CursorMapper<PfmCategoryData>() {
                @Override
                public PfmCategoryData map(final Cursor cursor) {
                    return PfmCategoryDataMapper.fromJoinedCursor(cursor, integerColumns, stringColumns, "");
                }
            };
        }
        return new Query.CursorMapper<PfmCategoryData>() {
            @Override
            public PfmCategoryData map(final Cursor cursor) {
                // Each mapped row gets its own new CursorIndex.
                return PfmCategoryDataMapper.fromCursor(cursor, new CursorIndex());
            }
        };
    }
}

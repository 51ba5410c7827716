/*
 * Converts rows of pfm_category_data to and from PfmCategoryData, whose columns are local_id,
 * category_id, parent_category_id, name and language. fromCursor reads them as a consecutive run
 * at a shared offset, fromJoinedCursor finds them in a joined result by table or alias name, and
 * bind writes a value into a prepared statement. Only local_id and parent_category_id may be null;
 * the other three are read without a null check.
 */
package app.pfm.data;

import android.database.Cursor;
import android.database.SQLException;

import l1.SqlStatement;

import oa.CursorIndex;
import oa.ColumnIndexMap;

public final class PfmCategoryDataMapper {

    public static PfmCategoryData fromCursor(Cursor cursor, CursorIndex index) {
        // reads five consecutive columns and moves the shared offset past them
        int offset = index.offset;
        index.offset = offset + 5;
        // Only local_id and parent_category_id are checked for NULL. For example, with offset 3,
        // columns 3 to 7 are read and index.offset becomes 8.
        return new PfmCategoryData(cursor.isNull(offset) ? null : cursor.getLong(offset), cursor.getLong(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), cursor.getString(offset + 3), cursor.getString(offset + 4));
    }

    public static PfmCategoryData fromJoinedCursor(Cursor cursor, ColumnIndexMap<String, Integer> columnIndices, ColumnIndexMap<String, String> renamingSchema, String tableAlias) {
        String baseTableName = "pfm_category_data";
        // When renamingSchema.f gives null for the alias, an empty alias falls back to
        // pfm_category_data. A non-empty alias with no mapping makes the method return null
        // instead.
        String actualTableName = renamingSchema.f(tableAlias);
        if(actualTableName == null) {
            if(tableAlias.length() > 0) return null;
            actualTableName = baseTableName;
        }
        // A whole-table entry in columnIndices gives the first of five adjacent columns, read as
        // base+0 to base+4 in fromCursor's order.
        Integer baseIndex = columnIndices.f(actualTableName);
        if(baseIndex != null) {
            int base = baseIndex.intValue();
            return new PfmCategoryData(cursor.isNull(base + 0) ? null : cursor.getLong(base + 0), cursor.getLong(base + 1), cursor.isNull(base + 2) ? null : cursor.getLong(base + 2), cursor.getString(base + 3), cursor.getString(base + 4));
        } else {
            baseTableName = actualTableName;
        }
        // Otherwise each column is looked up under the resolved table name plus its column, such
        // as "pfm_category_data.name". A missing local_id or parent_category_id gives null, while
        // a missing category_id, name or language throws SQLException naming the base table.
        Integer local_idIndex = columnIndices.f(baseTableName + ".local_id");
        Integer category_idIndex = columnIndices.f(baseTableName + ".category_id");
        if(category_idIndex == null) {
            throw new SQLException("Selected columns did not contain table \"pfm_category_data\" required column \"category_id\"");
        }
        Integer parent_category_idIndex = columnIndices.f(baseTableName + ".parent_category_id");
        Integer nameIndex = columnIndices.f(baseTableName + ".name");
        if(nameIndex == null) {
            throw new SQLException("Selected columns did not contain table \"pfm_category_data\" required column \"name\"");
        }
        Integer languageIndex = columnIndices.f(baseTableName + ".language");
        if(languageIndex == null) {
            throw new SQLException("Selected columns did not contain table \"pfm_category_data\" required column \"language\"");
        }
        return new PfmCategoryData(local_idIndex == null ? null : cursor.isNull(local_idIndex.intValue()) ? null : cursor.getLong(local_idIndex.intValue()), cursor.getLong(category_idIndex.intValue()), parent_category_idIndex == null ? null : cursor.isNull(parent_category_idIndex.intValue()) ? null : cursor.getLong(parent_category_idIndex.intValue()), cursor.getString(nameIndex.intValue()), cursor.getString(languageIndex.intValue()));
    }

    /**
     * Category id, parent id, name and language are bound at positions 1 to 4; local id is not
     * bound. When the parent id is null, no call is made for position 2.
     */
    public static void bind(SqlStatement statement, PfmCategoryData data) {
        statement.I0();
        statement.S(1, data.getCategoryId());
        if(data.getParentCategoryId() != null) {
            statement.S(2, data.getParentCategoryId());
        }
        statement.z(3, data.getName());
        statement.z(4, data.getLanguage());
    }
}

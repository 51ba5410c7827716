/*
 * Converts rows of pfm_category_metadata, with columns local_id, language and created, to and from
 * PfmCategoryMetadata. The read paths take created as a long and pass it through
 * ConvertersKt.millisToDate, and bind sends it back through ConvertersKt.dateToMillis. fromCursor
 * reads a consecutive run at a shared offset, and fromJoinedCursor resolves columns by table or
 * alias name.
 */
package app.pfm.data;

import android.database.Cursor;
import android.database.SQLException;

import app.retry2.ConvertersKt;

import l1.SqlStatement;

import oa.CursorIndex;
import oa.ColumnIndexMap;

public final class PfmCategoryMetadataMapper {

    public static PfmCategoryMetadata fromCursor(Cursor cursor, CursorIndex index) {
        // reads three consecutive columns and moves the shared offset past them
        int offset = index.offset;
        index.offset = offset + 3;
        // Only local_id is checked for NULL. With offset 0, columns 0 to 2 are read and index.offset is
        // left at 3.
        return new PfmCategoryMetadata(cursor.isNull(offset) ? null : cursor.getLong(offset), cursor.getString(offset + 1), ConvertersKt.millisToDate(Long.valueOf(cursor.getLong(offset + 2))));
    }

    public static PfmCategoryMetadata fromJoinedCursor(Cursor cursor, ColumnIndexMap<String, Integer> columnIndices, ColumnIndexMap<String, String> renamingSchema, String tableAlias) {
        String baseTableName = "pfm_category_metadata";
        // An empty alias with no mapping uses pfm_category_metadata, while a non-empty unmapped
        // alias returns null.
        String actualTableName = renamingSchema.f(tableAlias);
        if(actualTableName == null) {
            if(tableAlias.length() > 0) return null;
            actualTableName = baseTableName;
        }
        Integer baseIndex = columnIndices.f(actualTableName);
        if(baseIndex != null) {
            int base = baseIndex.intValue();
            return new PfmCategoryMetadata(cursor.isNull(base + 0) ? null : cursor.getLong(base + 0), cursor.getString(base + 1), ConvertersKt.millisToDate(Long.valueOf(cursor.getLong(base + 2))));
        } else {
            baseTableName = actualTableName;
        }
        // Only local_id may be missing from the selection; language and created are required.
        // Unlike local_id, created is read with getLong and no null check.
        Integer local_idIndex = columnIndices.f(baseTableName + ".local_id");
        Integer languageIndex = columnIndices.f(baseTableName + ".language");
        if(languageIndex == null) {
            throw new SQLException("Selected columns did not contain table \"pfm_category_metadata\" required column \"language\"");
        }
        Integer createdIndex = columnIndices.f(baseTableName + ".created");
        if(createdIndex == null) {
            throw new SQLException("Selected columns did not contain table \"pfm_category_metadata\" required column \"created\"");
        }
        return new PfmCategoryMetadata(local_idIndex == null ? null : cursor.isNull(local_idIndex.intValue()) ? null : cursor.getLong(local_idIndex.intValue()), cursor.getString(languageIndex.intValue()), ConvertersKt.millisToDate(Long.valueOf(cursor.getLong(createdIndex.intValue()))));
    }

    /**
     * local_id is not bound; language goes to position 1 and the converted created value to
     * position 2.
     */
    public static void bind(SqlStatement statement, PfmCategoryMetadata data) {
        statement.I0();
        statement.z(1, data.getLanguage());
        statement.S(2, ConvertersKt.dateToMillis(data.getCreated()));
    }
}

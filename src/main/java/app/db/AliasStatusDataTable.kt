package app.db

import app.alias3.AliasStatusData
import app.alias3.AliasStatusDataMapper
import oa.ColumnIndexMap
import oa.CursorIndex

/**
 * The alias_status_data table (AliasStatusSchema creates it) under the name its writers notify
 * changes by (the object's INSTANCE) and its readers select from (ALIAS_STATUS_DATA). Rows are read by AliasStatusDataMapper, in the table's column order.
 */
object AliasStatusDataTable : Table<AliasStatusData>("alias_status_data", null, 4) {
    /** The table under the name that its queries select from (AliasRepository). */
    val ALIAS_STATUS_DATA: AliasStatusDataTable
        get() = this

    override fun createRowMapper(
        indexes: ColumnIndexMap<String, Int>?,
        aliases: ColumnIndexMap<String, String>?,
        deep: Boolean
    ): Query.CursorMapper<AliasStatusData> =
        if (indexes == null || indexes.isEmpty()) {
            Query.CursorMapper { cursor -> AliasStatusDataMapper.readRow(cursor, CursorIndex()) }
        } else {
            Query.CursorMapper { cursor -> AliasStatusDataMapper.readRowWithAlias(cursor, indexes, aliases, "") }
        }
}

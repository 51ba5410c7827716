package app.db

import app.pega.offers.PegaOfferData
import app.pega.offers.PegaOfferDataMapper
import oa.ColumnIndexMap
import oa.CursorIndex

/**
 * The pega_offer_data table (PegaOfferSchema creates it) under the name its inserter reads it by
 * (the table as `instance`) and PegaOfferRepository queries it by (the table itself, with the
 * columns it selects and filters on). Rows are read by PegaOfferDataMapper, in the table's column order.
 */
object PegaOfferDataTable : Table<PegaOfferData>("pega_offer_data", null, 19) {
    @JvmField
    val instance: PegaOfferDataTable = this

    @JvmField
    val interactionId = Column<String, String, CharSequence, PegaOfferData, Any>(this, "interaction_id", false, ColumnTypes.STRING_ADAPTER, false, null)

    @JvmField
    val touchpoint = PegaTouchpointColumn<PegaOfferData, Any>(this, "touchpoint", ColumnTypes.STRING_ADAPTER, false, null)

    @JvmField
    val containerType = PegaContainerField<PegaOfferData, Any>(this, "container_type", ColumnTypes.STRING_ADAPTER, false, null)

    @JvmField
    val positiveActionUrl = Column<String, String, CharSequence, PegaOfferData, Any>(this, "positive_action_url", false, ColumnTypes.STRING_ADAPTER, true, null)

    override fun createRowMapper(
        indexes: ColumnIndexMap<String, Int>?,
        aliases: ColumnIndexMap<String, String>?,
        deep: Boolean
    ): Query.CursorMapper<PegaOfferData> =
        if (indexes == null || indexes.isEmpty()) {
            Query.CursorMapper { cursor -> PegaOfferDataMapper.read(cursor, CursorIndex()) }
        } else {
            Query.CursorMapper { cursor -> PegaOfferDataMapper.readByColumnNames(cursor, indexes, aliases, "") }
        }
}

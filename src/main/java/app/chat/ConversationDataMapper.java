/*
 * Converts between rows of the virtual_assistant_conversation_data table and
 * VirtualAssistantConversationData objects. bindInsert writes the conversation id into one
 * statement parameter. readEntity reads two consecutive columns from a cursor position shared with
 * other mappers and then moves that position on. readEntityAliased finds the same two columns by
 * name through index maps, either as one whole-table block or as separate "table.column" entries.
 */
package app.chat;

import android.database.Cursor;
import android.database.SQLException;

import l1.SqlStatement;

import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class ConversationDataMapper {
  public static void bindInsert(final SqlStatement statement,
      final VirtualAssistantConversationData entity) {
    // Clearing first stops a value left on a reused statement by the previous entity from reaching
    // this insert.
    statement.clearBindings();
    {
      String conversationId = entity.getConversationId();
      // Only parameter 1 is bound; no parameter is set for the local id.
      statement.bindString(1, conversationId);
    }
  }

  /**
   * Reads the local id at the current offset and the conversation id one column after it. Example:
   * at offset 5 it reads columns 5 and 6 and leaves the offset at 7, so the next mapper reading
   * the same joined row starts on its own columns.
   */
  public static VirtualAssistantConversationData readEntity(final Cursor cursor,
      final CursorIndex columnOffset) {
    VirtualAssistantConversationData entity;
    Long localId;
    int index = columnOffset.offset;
    // Advance the shared offset past this table's two columns
    columnOffset.offset = index + 2;
    // The null check keeps an unset local id as null instead of reading a number from a NULL
    // column.
    if (cursor.isNull(index)) {
      localId = null;
    } else {
      localId = Long.valueOf(cursor.getLong(index));
    }
    {
      String conversationId = cursor.getString(index + 1);
      entity = new VirtualAssistantConversationData(localId, conversationId);
      return entity;
    }
  }

  /**
   * The prefix is first looked up in aliasOverrides. A non-empty prefix with no alias returns
   * null, and an empty prefix falls back to the table name. The whole-table index is tried first;
   * otherwise each column is looked up under "prefix.column".
   */
  public static VirtualAssistantConversationData readEntityAliased(final Cursor cursor,
      final ColumnIndexMap<String, Integer> columnIndices,
      final ColumnIndexMap<String, String> aliasOverrides, final String prefix) {
    {
      String prefix2 = aliasOverrides.get(prefix);
      if (prefix2 == null) {
        if (prefix.length() > 0) {
          return null;
        } else {
          prefix2 = "virtual_assistant_conversation_data";
        }
      }
      {
        // Whole table selected: its columns follow in order from this index
        Integer begin = columnIndices.get(prefix2);
        // Example: begin 3 gives the local id at column 3 and the conversation id at column 4; the
        // shared offset is not touched here.
        if (begin != null) {
          Long localId;
          int index = begin.intValue();
          {
            VirtualAssistantConversationData entity;
            if (cursor.isNull(index)) {
              localId = null;
            } else {
              localId = Long.valueOf(cursor.getLong(index));
            }
            String conversationId = cursor.getString(index + 1);
            entity = new VirtualAssistantConversationData(localId, conversationId);
            return entity;
          }
        }
        {
          VirtualAssistantConversationData entity;
          Long localId;
          Integer localIdIndex = columnIndices.get(prefix2 + '.' + "local_id");
          Integer conversationIdIndex = columnIndices.get(prefix2 + '.' + "conversation_id");
          if (conversationIdIndex != null) {
            int conversationIdColumn = conversationIdIndex.intValue();
            {
              // A local_id column missing from the selection is treated the same as a NULL value.
              if (localIdIndex == null || cursor.isNull(localIdIndex.intValue())) {
                localId = null;
              } else {
                localId = Long.valueOf(cursor.getLong(localIdIndex.intValue()));
              }
              String conversationId = cursor.getString(conversationIdColumn);
              entity = new VirtualAssistantConversationData(localId, conversationId);
              return entity;
            }
          } else {
            // conversation_id is the only column this path requires, so its absence is reported as
            // an SQLException.
            throw new SQLException("Selected columns did not contain table \"virtual_assistant_conversation_data\" required column \"conversation_id\"");
          }
        }
      }
    }
  }
}

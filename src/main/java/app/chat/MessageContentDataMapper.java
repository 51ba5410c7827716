/*
 * Converts between rows of virtual_assistant_message_content_data and MessageContentData.
 * bindInsert fills six statement parameters. readEntity reads seven consecutive columns from a
 * shared cursor offset and advances it. readEntityAliased resolves the columns by name. Paragraph
 * type and action type are stored as strings through the ChatEnumMappingsKt conversions in both
 * directions. Nullable fields are bound only when present, and they read back as null when their
 * column is NULL.
 */
package app.chat;

import android.database.Cursor;
import android.database.SQLException;

import com.belleto.mobile.data.va.ChatMessageActionType;

import l1.SqlStatement;

import oa.ColumnIndexMap;
import oa.CursorIndex;

public final class MessageContentDataMapper {
  public static void bindInsert(final SqlStatement statement, final MessageContentData entity) {
    // Clearing matters here because four parameters may be skipped. A skipped one must end up NULL
    // rather than keep the previous entity's value.
    statement.clearBindings();
    Long messageId = entity.getMessageId();
    // Parameter order: 1 message id, 2 conversation id, 3 value, 4 label, 5 paragraph type, 6
    // action type. The local id is not bound.
    if (messageId != null) {
      statement.bindLong(1, messageId);
    }
    String conversationId = entity.getConversationId();
    statement.bindString(2, conversationId);
    String value = entity.getValue();
    if (value != null) {
      statement.bindString(3, value);
    }
    String label = entity.getLabel();
    // The label is bound without a null check, unlike value.
    statement.bindString(4, label);
    // Written as the string from paragraphTypeToDbValue. readEntity decodes it with
    // paragraphTypeFromDbValue, so the two conversions must agree.
    if (entity.getParagraphType() != null) {
      String paragraphTypeValue = ChatEnumMappingsKt.paragraphTypeToDbValue(entity.getParagraphType());
      statement.bindString(5, paragraphTypeValue);
    }
    ChatMessageActionType actionType = entity.getActionType();
    if (actionType != null) {
      String actionTypeValue = ChatEnumMappingsKt.actionTypeToDbValue(actionType);
      statement.bindString(6, actionTypeValue);
    }
  }

  /**
   * Column layout from the offset: local id, message id, conversation id, value, label, paragraph
   * type, action type. Example: offset 2 reads columns 2 to 8 and leaves the offset at 9.
   */
  public static MessageContentData readEntity(final Cursor cursor,
      final CursorIndex columnOffset) {
    MessageContentData entity;
    Long localId;
    int index = columnOffset.offset;
    // Advance the shared offset past this table's seven columns
    columnOffset.offset = index + 7;
    if (cursor.isNull(index)) {
      localId = null;
    } else {
      localId = Long.valueOf(cursor.getLong(index));
    }
    {
      Long messageId;
      // The message id may be absent, so NULL is kept as null rather than read as a number.
      if (cursor.isNull(index + 1)) {
        messageId = null;
      } else {
        messageId = Long.valueOf(cursor.getLong(index + 1));
      }
      {
        // The conversation id and label are read without null checks. Only the value and the two
        // enum columns are treated as optional.
        String conversationId = cursor.getString(index + 2);
        {
          String value;
          if (cursor.isNull(index + 3)) {
            value = null;
          } else {
            value = cursor.getString(index + 3);
          }
          {
            String label = cursor.getString(index + 4);
            // Each enum column is decoded only when it is not NULL, so a NULL column gives a null
            // field and is never passed to the decoder.
            entity = new MessageContentData(localId, messageId, conversationId, value, label,
                cursor.isNull(index + 5) ? null : ChatEnumMappingsKt.paragraphTypeFromDbValue(cursor.getString(index + 5)),
                cursor.isNull(index + 6) ? null : ChatEnumMappingsKt.actionTypeFromDbValue(cursor.getString(index + 6)));
            return entity;
          }
        }
      }
    }
  }

  /**
   * Uses the same prefix rules as the other mappers: an alias from aliasOverrides, null for an
   * unknown non-empty prefix, and the table name for an empty prefix.
   */
  public static MessageContentData readEntityAliased(final Cursor cursor,
      final ColumnIndexMap<String, Integer> columnIndices,
      final ColumnIndexMap<String, String> aliasOverrides, final String prefix) {
    {
      String prefix2 = aliasOverrides.get(prefix);
      if (prefix2 == null) {
        if (prefix.length() > 0) {
          return null;
        } else {
          prefix2 = "virtual_assistant_message_content_data";
        }
      }
      {
        // Whole table selected: its columns follow in order from this index
        Integer begin = columnIndices.get(prefix2);
        // The whole-table block uses the same seven-column layout as readEntity, but no shared
        // offset is advanced.
        if (begin != null) {
          Long localId;
          int index = begin.intValue();
          {
            MessageContentData entity;
            if (cursor.isNull(index)) {
              localId = null;
            } else {
              localId = Long.valueOf(cursor.getLong(index));
            }
            {
              Long messageId;
              if (cursor.isNull(index + 1)) {
                messageId = null;
              } else {
                messageId = Long.valueOf(cursor.getLong(index + 1));
              }
              {
                String conversationId = cursor.getString(index + 2);
                {
                  String value;
                  if (cursor.isNull(index + 3)) {
                    value = null;
                  } else {
                    value = cursor.getString(index + 3);
                  }
                  {
                    String label = cursor.getString(index + 4);
                    entity = new MessageContentData(localId, messageId, conversationId, value, label,
                        cursor.isNull(index + 5) ? null : ChatEnumMappingsKt.paragraphTypeFromDbValue(cursor.getString(index + 5)),
                        cursor.isNull(index + 6) ? null : ChatEnumMappingsKt.actionTypeFromDbValue(cursor.getString(index + 6)));
                    return entity;
                  }
                }
              }
            }
          }
        }
        {
          Long messageId;
          Long localId;
          Integer localIdIndex = columnIndices.get(prefix2 + '.' + "local_id");
          Integer messageIdIndex = columnIndices.get(prefix2 + '.' + "message_id");
          Integer conversationIdIndex = columnIndices.get(prefix2 + '.' + "conversation_id");
          // Per-column path: conversation_id and label are required, while local_id, message_id,
          // value, paragraph_type and action_type are optional. A missing optional column yields
          // null, the same as a NULL value.
          if (conversationIdIndex != null) {
            int conversationIdColumn = conversationIdIndex.intValue();
            Integer valueIndex = columnIndices.get(prefix2 + '.' + "value");
            Integer labelIndex = columnIndices.get(prefix2 + '.' + "label");
            if (labelIndex != null) {
              int labelColumn = labelIndex.intValue();
              Integer paragraphTypeIndex = columnIndices.get(prefix2 + '.' + "paragraph_type");
              Integer actionTypeIndex = columnIndices.get(prefix2 + '.' + "action_type");
              {
                // Example: if only conversation_id and label were selected, every other field of
                // the result is null.
                if (localIdIndex == null || cursor.isNull(localIdIndex.intValue())) {
                  localId = null;
                } else {
                  localId = Long.valueOf(cursor.getLong(localIdIndex.intValue()));
                }
                {
                  if (messageIdIndex == null || cursor.isNull(messageIdIndex.intValue())) {
                    messageId = null;
                  } else {
                    messageId = Long.valueOf(cursor.getLong(messageIdIndex.intValue()));
                  }
                  {
                    String conversationId = cursor.getString(conversationIdColumn);
                    {
                      String value;
                      if (valueIndex == null || cursor.isNull(valueIndex.intValue())) {
                        value = null;
                      } else {
                        value = cursor.getString(valueIndex.intValue());
                      }
                      {
                        String label = cursor.getString(labelColumn);
                        MessageContentData entity = new MessageContentData(localId, messageId, conversationId, value, label,
                            paragraphTypeIndex != null && !cursor.isNull(paragraphTypeIndex.intValue())
                                ? ChatEnumMappingsKt.paragraphTypeFromDbValue(cursor.getString(paragraphTypeIndex.intValue()))
                                : null,
                            actionTypeIndex != null && !cursor.isNull(actionTypeIndex.intValue())
                                ? ChatEnumMappingsKt.actionTypeFromDbValue(cursor.getString(actionTypeIndex.intValue()))
                                : null);
                        return entity;
                      }
                    }
                  }
                }
              }
            } else {
              // Reached only after conversation_id was found, since that column is checked first.
              throw new SQLException("Selected columns did not contain table \"virtual_assistant_message_content_data\" required column \"label\"");
            }
          } else {
            // If both required columns are missing, this conversation_id error is the one thrown.
            throw new SQLException("Selected columns did not contain table \"virtual_assistant_message_content_data\" required column \"conversation_id\"");
          }
        }
      }
    }
  }
}

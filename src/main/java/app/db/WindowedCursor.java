/*
 * Wraps a windowed Android cursor and reads values straight from its CursorWindow, keeping its own
 * row position and the range of rows the window holds. A move only updates that position, except
 * when the target falls outside the range. Then the wrapped cursor's onMove is called and the
 * range is re-read from the window. Count and window are captured once at construction. Column
 * metadata, observers, extras and lifecycle calls go to the wrapped cursor. wrap applies this only
 * to an AbstractWindowedCursor and returns any other cursor unchanged.
 */
package app.db;

import android.content.ContentResolver;
import android.database.AbstractWindowedCursor;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

public final class WindowedCursor implements android.database.Cursor {
    public final AbstractWindowedCursor cursor;
    /**
     * The window taken at construction; its bounds are re-read after each onMove, and close sets
     * it to null.
     */
    public CursorWindow window;
    /**
     * windowStart is the first row the window holds and windowEnd is one past its last. A window
     * starting at row 100 with 50 rows gives 100 and 150.
     */
    public int windowStart;
    public int windowEnd;
    /**
     * Starts at -1, before the first row, as an Android cursor does.
     */
    public int position;
    /**
     * Cached from getCount at construction and never refreshed, so getCount and every bounds check
     * use this snapshot.
     */
    public int count;

    public WindowedCursor(AbstractWindowedCursor cursor) {
        this.cursor = cursor;
        count = cursor.getCount();
        window = cursor.getWindow();
        windowStart = window.getStartPosition();
        windowEnd = windowStart + window.getNumRows();
        position = -1;
    }

    public static Cursor wrap(Cursor cursor) {
        if (cursor instanceof AbstractWindowedCursor) {
            return new WindowedCursor((AbstractWindowedCursor) cursor);
        } else {
            return cursor;
        }
    }

    public final void ensureWindow(int oldPosition, int newPosition) {
        // With the range above, moving to row 149 reads the window directly. Moving to 150 or 99
        // calls onMove so the wrapped cursor can reload before the bounds are read again.
        if (newPosition < windowStart || newPosition >= windowEnd) {
            //noinspection deprecation
            cursor.onMove(oldPosition, newPosition);
            windowStart = window.getStartPosition();
            windowEnd = windowStart + window.getNumRows();
        }
    }

    @Override
    public void close() {
        cursor.close();
        if (window != null) {
            window.close();
            window = null;
        }
    }

    @Override
    public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        window.copyStringToBuffer(position, columnIndex, buffer);
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    @Override
    public void deactivate() {
        cursor.deactivate();
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        return window.getBlob(position, columnIndex);
    }

    @Override
    public int getColumnCount() {
        return cursor.getColumnCount();
    }

    @Override
    public int getColumnIndex(String columnName) {
        return cursor.getColumnIndex(columnName);
    }

    @Override
    public int getColumnIndexOrThrow(String columnName)
            throws IllegalArgumentException {
        return cursor.getColumnIndexOrThrow(columnName);
    }

    @Override
    public String getColumnName(int columnIndex) {
        return cursor.getColumnName(columnIndex);
    }

    @Override
    public String[] getColumnNames() {
        return cursor.getColumnNames();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public double getDouble(int columnIndex) {
        return window.getDouble(position, columnIndex);
    }

    @Override
    public Bundle getExtras() {
        return cursor.getExtras();
    }

    @Override
    public float getFloat(int columnIndex) {
        // Read as a double and narrowed to float.
        return (float) window.getDouble(position, columnIndex);
    }

    @Override
    public int getInt(int columnIndex) {
        // Read as a long and narrowed, so values past the int range wrap: 4294967297 becomes 1.
        return (int) window.getLong(position, columnIndex);
    }

    @Override
    public long getLong(int columnIndex) {
        return window.getLong(position, columnIndex);
    }

    @Override
    public Uri getNotificationUri() {
        return cursor.getNotificationUri();
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public short getShort(int columnIndex) {
        return (short) window.getLong(position, columnIndex);
    }

    @Override
    public String getString(int columnIndex) {
        return window.getString(position, columnIndex);
    }

    @Override
    public int getType(int columnIndex) {
        return window.getType(position, columnIndex);
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        return cursor.getWantsAllOnMoveCalls();
    }

    @Override
    public boolean isAfterLast() {
        // An empty result counts as both before first and after last, whatever the position.
        return count == 0 || position >= count;
    }

    @Override
    public boolean isBeforeFirst() {
        return count == 0 || position < 0;
    }

    @Override
    public boolean isClosed() {
        return cursor.isClosed();
    }

    @Override
    public boolean isFirst() {
        return position == 0;
    }

    @Override
    public boolean isLast() {
        return position == count - 1;
    }

    @Override
    public boolean isNull(int columnIndex) {
        return window.getType(position, columnIndex) == Cursor.FIELD_TYPE_NULL;
    }

    @Override
    public boolean move(int offset) {
        return moveToPosition(position + offset);
    }

    @Override
    public boolean moveToFirst() {
        // The window is checked before the position changes, so onMove receives the old position.
        ensureWindow(position, 0);
        position = 0;
        return count > 0;
    }

    @Override
    public boolean moveToLast() {
        if (count > 0) {
            int newPosition = count - 1;
            ensureWindow(position, newPosition);
            position = newPosition;
            return true;
        }
        return false;
    }

    @Override
    public boolean moveToNext() {
        // At the last row this returns false and leaves the position where it was; with count 3
        // and position 2 nothing moves.
        if (position < count - 1) {
            int newPosition = position + 1;
            ensureWindow(position, newPosition);
            position = newPosition;
            return true;
        }
        return false;
    }

    @Override
    public boolean moveToPosition(int newPosition) {
        // Out-of-range targets return false without moving. move relies on this, so moving from
        // position 1 by -5 keeps position 1.
        if (newPosition < 0 || newPosition >= count) {
            return false;
        } else {
            ensureWindow(position, newPosition);
            position = newPosition;
            return true;
        }
    }

    @Override
    public boolean moveToPrevious() {
        if (position > 0) {
            int newPosition = position - 1;
            ensureWindow(position, newPosition);
            position = newPosition;
            return true;
        }
        return false;
    }

    @Override
    public void registerContentObserver(ContentObserver observer) {
        cursor.registerContentObserver(observer);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        cursor.registerDataSetObserver(observer);
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    @Override
    public boolean requery() {
        return cursor.requery();
    }

    @Override
    public Bundle respond(Bundle bundle) {
        return cursor.respond(bundle);
    }

    @Override
    public void setExtras(Bundle extras) {
        cursor.setExtras(extras);
    }

    @Override
    public void setNotificationUri(ContentResolver cr, Uri uri) {
        cursor.setNotificationUri(cr, uri);
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        cursor.unregisterContentObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        cursor.unregisterDataSetObserver(observer);
    }
}

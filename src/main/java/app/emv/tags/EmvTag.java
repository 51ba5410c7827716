/*
 * Base for EMV tags. Each subclass gives its tag id through getTag() and keeps raw bytes plus a
 * decoded value of type T. setValue() is final. Subclasses override setBytes() to call this
 * version and then derive value from the same bytes, so calling super.setBytes directly sets bytes
 * only.
 */
package app.emv.tags;

import com.sylatix.mchipengine.emvtags.exceptions.EmvTagException;
import com.sylatix.mchipengine.utils.MChipByteArray;

import logging.AppLogger;

public abstract class EmvTag<T> {
    public T value;
    public MChipByteArray bytes;

    public abstract MChipByteArray getTag();

    public final MChipByteArray getBytes() {
        return this.bytes;
    }

    public final T getValue() {
        return this.value;
    }

    public void setBytes(MChipByteArray bytes) throws EmvTagException {
        this.bytes = MChipByteArray.of(bytes);
    }

    public final void setValue(T value) {
        this.value = value;
    }

    // Logs the raw bytes and returns only the class name.
    @Override
    public String toString() {
        AppLogger.getInstance().d("[%s: %s]", getClass().getSimpleName(), this.bytes == null ? "null" : this.bytes.toHexString());
        return getClass().getSimpleName();
    }
}

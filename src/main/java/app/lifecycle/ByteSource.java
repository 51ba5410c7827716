package app.lifecycle;

import com.sylatix.mchipengine.utils.MChipByteArray;

/**
 * Gives the data of a response.
 */
public interface ByteSource {

    MChipByteArray getData();
}

package apdu;

import com.sylatix.mchipengine.exceptions.EngineErrorException;
import com.sylatix.mchipengine.emvtags.a.u141d;
import com.sylatix.mchipengine.utils.MChipByteArray;
import app.lifecycle.ByteSink;
import app.lifecycle.ByteSource;

/**
 * getBytes() needs data to be set first by the char constructor, setData or readFrom. The
 * no-argument constructor leaves data null.
 */
public class Response {

    public MChipByteArray data;
    public Response(){

    }

    /**
     * Creates an R-APDU containing no data, but setting the given status word.  Use {@link #getBytes()} to obtain the R-APDU representation of this object.
     *
     * @param sw the status word these bytes represent
     */
    public Response(char sw) {
        data = MChipByteArray.of(sw);
    }

    public final byte[] getBytes() {
        return data.getBytes();
    }

    public void writeTo(ByteSink sink) throws EngineErrorException {

    }

    /**
     * Stores the given {@link MChipByteArray} and appends the SW for success.
     */

    public final void setData(MChipByteArray data) throws u141d {
        if (data == null) {
            throw new u141d("Null input: data");
        }

        // The status word is appended to the object that was passed in, not to a copy. Calling
        // setData twice with the same object appends 9000 twice.
        this.data = data;
        // SW 9000: success
        this.data.appendChar((char) 0x9000);
    }

    public final void readFrom(ByteSource bs) throws u141d {
        MChipByteArray data = bs.getData();
        if (data == null) {
            throw new u141d("Null input: data");
        }

        // The status word is appended to the object returned by getData(), not to a copy.
        this.data = data;
        // SW 9000: success
        this.data.appendChar((char) 0x9000);
    }
}

package c9;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * ZXing's barcode writer under the short name the code uses: a(contents, format, width, height)
 * encodes, handing on to ZXing's MultiFormatWriter.
 */
public final class a_2 {
    private final MultiFormatWriter writer = new MultiFormatWriter();

    /** encode */
    public Bits a(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return new Bits(writer.encode(contents, format, width, height));
    }

    /** ZXing's BitMatrix: e(x, y) is get(x, y), whether the module at x, y is dark. */
    public static final class Bits {
        public final BitMatrix matrix;

        public Bits(BitMatrix matrix) {
            this.matrix = matrix;
        }

        public boolean e(int x, int y) {
            return matrix.get(x, y);
        }
    }
}

package c9;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * The barcode encoder under a short name, handing on to ZXing's MultiFormatWriter: a encodes the
 * contents into a matrix whose e(x, y) tells whether a cell is set.
 */
public class a_2 {
  public Matrix a(String contents, BarcodeFormat format, int width, int height) throws WriterException {
    return new Matrix(new MultiFormatWriter().encode(contents, format, width, height));
  }

  /** ZXing's BitMatrix: e reads a cell. */
  public static final class Matrix {
    private final BitMatrix matrix;

    Matrix(BitMatrix matrix) {
      this.matrix = matrix;
    }

    public boolean e(int x, int y) {
      return matrix.get(x, y);
    }
  }
}

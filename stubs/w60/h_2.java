package w60;

import java.io.IOException;

import okio.BufferedSource;

/** Okio's BufferedSource under the short name the code uses (okio's own is sealed); it holds the real one. */
public final class h_2 {
    public final BufferedSource source;

    public h_2(BufferedSource source) {
        this.source = source;
    }

    /** skip */
    public void q0(long byteCount) throws IOException {
        source.skip(byteCount);
    }
}

// Stands in for Okio's BufferedSource as the shrunk PublicSuffixList reads it (its reads declare
// only EOFException there).
package stream;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.UncheckedIOException;

import okio.BufferedSource;

public final class ByteSource implements Closeable {
    public final BufferedSource source;

    public ByteSource(BufferedSource source) {
        this.source = source;
    }

    public int readInt() throws EOFException {
        try {
            return source.readInt();
        } catch (EOFException e) {
            throw e;
        } catch (IOException e) {
            // Okio declares IOException; here any failure other than end of stream is rethrown
            // unchecked.
            throw new UncheckedIOException(e);
        }
    }

    public void readFully(byte[] sink) throws EOFException {
        try {
            source.readFully(sink);
        } catch (EOFException e) {
            throw e;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}

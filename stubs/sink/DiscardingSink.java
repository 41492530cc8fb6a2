// Stands in for Okio's blackhole sink.
package sink;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public class DiscardingSink implements Sink {
    @Override public void write(Buffer source, long byteCount) throws java.io.IOException { source.skip(byteCount); }
    @Override public void flush() {}
    @Override public Timeout timeout() { return Timeout.NONE; }
    @Override public void close() {}
}

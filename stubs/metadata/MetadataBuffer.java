// Stands in for ExoPlayer's MetadataInputBuffer (a final class whose flag test is not public) as
// AlarmHelper's metadata decoder reads it.
package metadata;

import java.nio.ByteBuffer;

public class MetadataBuffer {
    public ByteBuffer data;
    public int flags;

    public boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }
}

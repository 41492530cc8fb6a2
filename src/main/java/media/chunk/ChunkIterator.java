/*
 * Iterator over chunks that exposes the current chunk's start and end times and moves forward
 * through next.
 */
package media.chunk;

import app.binding.StyleProvider;

public interface ChunkIterator {
    public static final StyleProvider EMPTY = new StyleProvider(7);

    long getEndTimeUs();

    long getStartTimeUs();

    boolean next();
}

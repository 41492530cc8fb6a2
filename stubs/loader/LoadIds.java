// Stands in for ExoPlayer's LoadEventInfo id source: one counter per process.
package loader;

import java.util.concurrent.atomic.AtomicLong;

public final class LoadIds {
    public static final AtomicLong counter = new AtomicLong();
}

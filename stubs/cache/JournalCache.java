// Stands in for OkHttp's DiskLruCache (no disk cache here).
package cache;

import java.io.IOException;

public class JournalCache {
    public boolean initialized, closed, trimFailed, rebuildFailed;
    public int redundantOps;
    public Object journalWriter;
    public void trimToSize() throws IOException {}
    /**
     * Fixed false: the journal is never rebuilt.
     */
    public boolean needsRebuild() { return false; }
    public void rebuildJournal() throws IOException {}
}

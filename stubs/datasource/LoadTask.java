// Stands in for ExoPlayer's Loader.Loadable as the shrunk chunk implements it.
package datasource;

import java.io.IOException;

public interface LoadTask {
    void cancelLoad();

    void load() throws IOException;
}

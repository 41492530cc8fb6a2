// Stands in for a document loader.
package parsing;

public interface EventCallback {
    manifest.Document load(android.net.Uri uri, Input input) throws java.io.IOException;
}

// Stands in for a loaded document.
package manifest;

public class Document {
    public Object copy() { return this; }
}

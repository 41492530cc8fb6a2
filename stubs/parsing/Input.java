// Stands in for a document loader input.
package parsing;

public class Input {
}

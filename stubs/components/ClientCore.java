// Stands in for a firebase-components client core.
package components;

public class ClientCore {
}

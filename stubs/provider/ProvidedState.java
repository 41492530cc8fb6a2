// Stands in for a provided state object.
package provider;

public class ProvidedState {
}

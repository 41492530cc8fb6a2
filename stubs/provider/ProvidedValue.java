// Stands in for a provided value.
package provider;

public class ProvidedValue {
}

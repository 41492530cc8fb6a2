// Stands in for the static provided value.
package provider;

public class ProvidedValues {
    public static ProvidedValue value = new ProvidedValue();
}

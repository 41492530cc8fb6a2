// Stands in for a firebase components factory.
package components;

public interface ObjectFactory {
    Object create();
}

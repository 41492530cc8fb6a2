// Stands in for a firebase components provider (create()).
package components;

public interface Holder {
    Object create();
}

// Stands in for the plain pair Play Billing uses internally (first, second).
package common;

/**
 * Stands in for the plain pair Play Billing uses internally (first, second).
 */
public final class ValuePair {

    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}

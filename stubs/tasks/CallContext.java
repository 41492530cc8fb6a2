// Stands in for the gms Tasks call wrapper holding its target.
package tasks;

public class CallContext {
    public Object target;
}

// Stands in for a dagger DoubleCheck provider in the UMP consent SDK.
package consentsdk;

public class SingletonProvider {
    public Object value;
    /**
     * Ignores the provider, so get() gives null until value is set, unlike dagger's DoubleCheck,
     * which calls it once.
     */
    public static SingletonProvider of(Object provider) { return new SingletonProvider(); }
    public Object get() { return value; }
}

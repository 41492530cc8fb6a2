// Stands in for dagger DoubleCheck; builds nothing.
package cache;

public class Memoizer implements inject.ValueProvider {
    public static inject.ValueProvider of(Object provider) { return new Memoizer(); }
}

// Stands in for kotlin-stdlib's private ReflectThrowable holder: Throwable.addSuppressed, or null.
package reflect;

import java.lang.reflect.Method;

public final class ReflectedMethods {
    public static final Method addSuppressed = find();

    static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}

// Stands in for kotlin.Unit (the success value a coroutine starts with).
package unit;

public final class UnitValue {
    public static final Object INSTANCE = kotlin.Unit.INSTANCE;
}

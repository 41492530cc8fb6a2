// Stands in for Kotlin's Intrinsics parameter and receiver null checks, as AlarmHelper calls them.
package checks;

public final class ParameterChecks {

    public static void checkParameter(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkReceiver(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}

// Stands in for Kotlin's Function2 (a suspend block with receiver), as AlarmHelper types it.
package functions;

public interface BinaryFunction extends kotlin.jvm.functions.Function2 {
}

// Stands in for Kotlin's Function0 as the shrunk material-dialogs color lambda implements it.
package functions;

public interface Producer extends kotlin.jvm.functions.Function0 {
    Object getColor();

    @Override
    default Object invoke() {
        return getColor();
    }
}

// Stands in for material-dialogs' DialogCallback typealias (kotlin Function1<MaterialDialog, Unit>).
package functions;

public interface Callback {
    Object invoke(Object dialog);
}

// Stands in for material-dialogs' DialogCallback typealias under another shrunk name.
package functions;

public interface DialogCallback extends Callback {
}

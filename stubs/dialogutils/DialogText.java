// Stands in for material-dialogs' message text helpers (MDUtil); the rating message is set through
// the dialog's message() call, so nothing here is called.
package dialogutils;

public final class DialogText {
}

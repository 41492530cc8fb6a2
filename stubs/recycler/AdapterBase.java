// Stands in for material-dialogs' DialogAdapter as the shrunk button listener types a list adapter.
package recycler;

public class AdapterBase {
}

// Stands in for a gms SafeParcelable (text, list).
package results;

import java.util.List;

public class ParcelableList {
    public final String text;
    public final List list;
    public ParcelableList(String text, List list) { this.text = text; this.list = list; }
}

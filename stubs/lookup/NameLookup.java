// Stands in for an ads name lookup (advertising id, slot id).
package lookup;

public interface NameLookup {
    String lookup(String advertisingId, String slotId);
}

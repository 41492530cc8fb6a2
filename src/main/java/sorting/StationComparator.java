package sorting;

import java.text.Normalizer;
import java.util.Comparator;
import java.util.Locale;

import model.Station;

/**
 * Ordena emisoras por nombre, sin distinguir mayúsculas ni tildes (mode 1: de la A a la Z).
 */
public final class StationComparator implements Comparator<Station> {

    public final int mode;

    public StationComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Station a, Station b) {
        return key(a.name).compareTo(key(b.name));
    }

    static String key(String name) {
        // NFD splits accents off their letters, then everything outside ASCII is dropped, so
        // "Ávila" and "avila" compare equal.
        return Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase(Locale.US);
    }
}

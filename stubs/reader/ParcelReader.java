// Stands in for gms SafeParcelReader.
package reader;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public final class ParcelReader {
    public static int readSize(Parcel parcel, int header) {
        return (header & -65536) != -65536 ? (char) (header >> 16) : parcel.readInt();
    }
    /**
     * Unlike SafeParcelReader's object-header check, this stub does not verify the header's field
     * id.
     */
    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        return parcel.dataPosition() + size;
    }
    public static void checkSize(Parcel parcel, int size, int expected) {
        if (size != expected) throw new IllegalStateException("Expected size " + expected + " got " + size);
    }
    public static void skipUnknownField(Parcel parcel, int header) {
        parcel.setDataPosition(parcel.dataPosition() + readSize(parcel, header));
    }
    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) throw new IllegalStateException("Overread allowed size end=" + end);
    }
    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) return null;
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }
    public static ArrayList readStringList(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) return null;
        ArrayList value = parcel.createStringArrayList();
        parcel.setDataPosition(start + size);
        return value;
    }
    public static Object readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) return null;
        Object value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }
    /**
     * The size is not checked against 4 (8 for readLong), whereas SafeParcelReader throws on a
     * mismatch.
     */
    public static int readInt(Parcel parcel, int header) { readSize(parcel, header); return parcel.readInt(); }
    public static long readLong(Parcel parcel, int header) { readSize(parcel, header); return parcel.readLong(); }
    public static boolean readBoolean(Parcel parcel, int header) { return readInt(parcel, header) != 0; }
}

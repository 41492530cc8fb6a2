// Stands in for ExoPlayer Util.binarySearchCeil/Floor (inclusive=false).
package util;

import java.util.Arrays;

/**
 * Unlike ExoPlayer, there is no stayInBounds flag, so results may fall outside the array.
 */
public final class ArraySearch {
    public static int searchCeil(long[] array, long value, boolean inclusive) {
        int i = Arrays.binarySearch(array, value);
        if (i < 0) return ~i;
        while (i < array.length - 1 && array[i + 1] == value) i++;
        return inclusive ? i : i + 1;
    }
    public static int searchFloor(long[] array, long value, boolean inclusive) {
        int i = Arrays.binarySearch(array, value);
        if (i < 0) return -(i + 2);
        while (i > 0 && array[i - 1] == value) i--;
        return inclusive ? i : i - 1;
    }
}

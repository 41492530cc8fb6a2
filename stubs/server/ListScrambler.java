/*
 * Part of the station-list server stand-in, not the app's code: scrambles the list fields that the
 * list format carries scrambled (each Url, each non-empty Cookie, each group's Imagen), as the
 * inverse of the app's FavoritesManager.unscrambleText. That reader takes the odd positions in
 * order and then the even positions in reverse, and then swaps characters by a fixed table that is
 * its own inverse; this swaps first and then puts the characters back in their positions.
 */
package server;

public final class ListScrambler {

    /** unscrambleText's table: digits reversed, d..z reversed, a/b/c with '/', ':', '.'. */
    private static final String PLAIN = "0123456789defghijklmnopqrstuvwxyzabc/:.";
    private static final String SWAPPED = "9876543210zyxwvutsrqponmlkjihgfed/:.abc";

    public static String scramble(String text) {
        StringBuilder swapped = new StringBuilder();
        for (char c : text.toCharArray()) {
            int i = PLAIN.indexOf(c);
            swapped.append(i < 0 ? c : SWAPPED.charAt(i));
        }
        // swapped holds the odd positions (then an odd length's last character), then the even
        // positions from last to first
        int n = text.length();
        char[] scrambled = new char[n];
        for (int i = 0; i < n / 2; i++) {
            scrambled[2 * i + 1] = swapped.charAt(i);
            scrambled[2 * i] = swapped.charAt(n - 1 - i);
        }
        if (n % 2 == 1) scrambled[n - 1] = swapped.charAt(n / 2);
        return new String(scrambled);
    }
}

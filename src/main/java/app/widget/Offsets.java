/*
 * Mutable holder for four int edge values.
 */
package app.widget;

public final class Offsets {
    public int left;
    public int top;
    public int right;
    public int bottom;
}

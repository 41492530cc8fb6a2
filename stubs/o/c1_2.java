// Stands in for an R8 outline of a StringBuilder chain: g(sb, i, s) = sb.append(i).append(s).toString().
package o;

public final class c1_2 {
    public static String g(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}

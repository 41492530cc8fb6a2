// Stands in for gms MethodInvocation.
package logging;

public class MethodInvocation {
    public MethodInvocation(int a, int b, int c, long d, long e, String f, String g, int h, int i) {}
}

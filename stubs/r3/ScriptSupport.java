// Stands in for the UMP consent SDK's evaluateJavascript support cache.
package r3;

public final class ScriptSupport {
    public static Boolean evaluateSupported;
}

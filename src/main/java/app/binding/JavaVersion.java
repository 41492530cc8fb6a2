/*
 * Works out the running Java major version once, in a static initializer, from the java.version
 * system property, and publishes it as javaMajorVersion for other code to branch on.
 */
package app.binding;

public abstract class JavaVersion {
    public static final int javaMajorVersion;

    static {
        int javaVersionFromString;
        int i;
        String property = System.getProperty("java.version");
        int i2 = 0;
        try {
            // Splits on dots and underscores, so a legacy "1.8.0_292" gives 1 and then the second
            // field, 8, while "11.0.2" gives 11 directly.
            String[] split = property.split("[._]");
            int parseInt = Integer.parseInt(split[0]);
            if (parseInt == 1 && split.length > 1) {
                parseInt = Integer.parseInt(split[1]);
            }
            javaVersionFromString = parseInt;
        } catch (NumberFormatException unused) {
            javaVersionFromString = -1;
        }
        if (javaVersionFromString == -1) {
            javaVersionFromString = -1;
            try {
                // Falls back to the leading digits of the version string
                StringBuilder sb = new StringBuilder();
                while (i2 < property.length()) {
                    char charAt = property.charAt(i2);
                    if (!Character.isDigit(charAt)) {
                        break;
                    }
                    sb.append(charAt);
                    i2++;
                }
                // For "17-ea" the leading digits give 17; with no leading digit the empty string
                // fails to parse and the value stays -1.
                javaVersionFromString = Integer.parseInt(sb.toString());
            } catch (NumberFormatException unused2) {
            }
        }
        if (javaVersionFromString != -1) {
            i = javaVersionFromString;
        } else {
            // A version that is still unknown defaults to 6.
            i = 6;
        }
        javaMajorVersion = i;
    }
}

/*
 * Encodes operating-system information as four fields in this order: platform as an int, version
 * and buildVersion as objects, and jailbroken as a boolean. The value must be an OsInfoData and
 * the output an EncoderOutput, or a cast throws.
 */
package app.alarm;

import java.io.IOException;

import encoding.EncoderOutput;
import encoding.FieldKey;
import encoding.ValueEncoder;

public final class PlatformInfoEncoder implements ValueEncoder {
    public static final PlatformInfoEncoder INSTANCE = new PlatformInfoEncoder();
    /**
     * The field keys are built once when the class loads and are shared by every encode call
     * through INSTANCE.
     */
    public static final FieldKey platformKey = FieldKey.of("platform");
    public static final FieldKey versionKey = FieldKey.of("version");
    public static final FieldKey buildVersionKey = FieldKey.of("buildVersion");
    public static final FieldKey jailbrokenKey = FieldKey.of("jailbroken");

    @Override // ValueEncoder
    public final void encode(Object value, Object output) throws IOException {
        EncoderOutput out = (EncoderOutput) output;
        OsInfoData osInfo = (OsInfoData) ((OsInfo) value);
        out.addInt(platformKey, osInfo.platform);
        out.addObject(versionKey, osInfo.version);
        out.addObject(buildVersionKey, osInfo.buildVersion);
        out.addBoolean(jailbrokenKey, osInfo.jailbroken);
    }
}

// Stands in for ExoPlayer's NalUnitUtil as the shrunk AvcConfig calls it; parsing is ExoPlayer's.
package container;

import com.google.android.exoplayer2.util.NalUnitUtil.SpsData;

public final class NalUnitUtil {
    public static final byte[] NAL_START_CODE = com.google.android.exoplayer2.util.NalUnitUtil.NAL_START_CODE;

    public static container.SpsData parseSps(byte[] data, int offset, int limit) {
        SpsData sps = com.google.android.exoplayer2.util.NalUnitUtil.parseSpsNalUnit(data, offset, limit);
        container.SpsData result = new container.SpsData();
        result.profileIdc = sps.profileIdc;
        result.constraintFlags = sps.constraintsFlagsAndReservedZero2Bits;
        result.levelIdc = sps.levelIdc;
        result.width = sps.width;
        result.height = sps.height;
        result.pixelWidthHeightRatio = sps.pixelWidthHeightRatio;
        return result;
    }
}

/*
 * Parses an AVC decoder configuration record into decoder initialization data, picture size, pixel
 * aspect ratio and a codecs string. parse() reads the header and copies each sequence and picture
 * parameter set out as its own start-code-prefixed NAL unit. It then decodes the first sequence
 * parameter set for the size, aspect and codecs values. The result is a holder whose fields are
 * set once by the constructor.
 */
package media.avc;

import container.NalUnitUtil;
import container.ParsableByteArray;
import container.SpsData;

import java.util.ArrayList;

import player.ParserException;

public final class AvcConfig {

  /**
   * Parses an AVC decoder configuration record. The codecs string is composed of avc1 and the
   * hex-encoded profile, constraint and level values of the first sequence parameter set, and is
   * null if there is none.
   */
  public static AvcConfig parse(ParsableByteArray data) throws ParserException {
    try {
      // Start of AVCDecoderConfiguration is configurationVersion field.

      data.skipBytes(4);
      // The low two bits hold the length field size minus one, so a byte of 0xFF gives 4. Sizes 1,
      // 2 and 4 are accepted, and 3 is rejected with IllegalStateException, which the catch below
      // does not turn into a ParserException.
      int nalUnitLengthFieldLength = (data.readUnsignedByte() & 0x03) + 1;

      if (nalUnitLengthFieldLength == 3) {
        throw new IllegalStateException();
      }

      ArrayList<byte[]> initializationData = new ArrayList<>();
      // Only the low five bits count, so a byte of 0xE1 means one sequence parameter set.
      int numSequenceParameterSets = data.readUnsignedByte() & 0x1F;

      for (int i = 0; i < numSequenceParameterSets; i++) {
        int length = data.readUnsignedShort();
        int offset = data.position;
        data.skipBytes(length);
        byte[] source = data.data;
        // Each unit gets the 4-byte start code in front, so a 10-byte set becomes a 14-byte array.
        byte[] nalUnit = new byte[length + 4];
        System.arraycopy(NalUnitUtil.NAL_START_CODE, 0, nalUnit, 0, 4);
        System.arraycopy(source, offset, nalUnit, 4, length);
        initializationData.add(nalUnit);
      }

      // The picture set count uses the whole byte. These units are appended after the sequence
      // sets, so index 0 holds the first sequence set whenever one exists.
      int numPictureParameterSets = data.readUnsignedByte();
      for (int i = 0; i < numPictureParameterSets; i++) {
        int length = data.readUnsignedShort();
        int offset = data.position;
        data.skipBytes(length);
        byte[] source = data.data;
        byte[] nalUnit = new byte[length + 4];
        System.arraycopy(NalUnitUtil.NAL_START_CODE, 0, nalUnit, 0, 4);
        System.arraycopy(source, offset, nalUnit, 4, length);
        initializationData.add(nalUnit);
      }

      // When no sequence set is present, width and height stay -1, the ratio stays 1 and codecs
      // stays null.
      int width = -1;
      int height = -1;
      float pixelWidthHeightRatio = 1;

      String codecs = null;

      if (numSequenceParameterSets > 0) {
        byte[] spsData = initializationData.get(0);
        SpsData spsDataParsed =
            NalUnitUtil.parseSps(
                initializationData.get(0), nalUnitLengthFieldLength, spsData.length);
        width = spsDataParsed.width;
        height = spsDataParsed.height;
        pixelWidthHeightRatio = spsDataParsed.pixelWidthHeightRatio;
        // Example: profile 100, flags 0 and level 31 give "avc1.64001F".
        codecs = String.format("avc1.%02X%02X%02X", spsDataParsed.profileIdc, spsDataParsed.constraintFlags, spsDataParsed.levelIdc);
      }

      return new AvcConfig(
          initializationData, nalUnitLengthFieldLength, width, height, pixelWidthHeightRatio, codecs);
    } catch (ArrayIndexOutOfBoundsException e) {
      throw ParserException.malformed(e, "Error parsing AVC config");
    }
  }

	public final ArrayList<byte[]> initializationData;
  public final int nalUnitLengthFieldLength;
  public final int width;
  public final int height;
  public final float pixelWidthHeightRatio;
  public final String codecs;

  public AvcConfig(
      ArrayList<byte[]> initializationData,
      int nalUnitLengthFieldLength,
      int width,
      int height,
      float pixelWidthHeightRatio,
      String codecs) {
    this.initializationData = initializationData;
    this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
    this.width = width;
    this.height = height;
    this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    this.codecs = codecs;
  }
}

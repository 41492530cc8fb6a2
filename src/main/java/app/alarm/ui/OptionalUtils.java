/*
 * Small static helpers that supply defaults: a map or Optional lookup falls back to the Integer 0
 * or to null, a SeekBar is moved with animation, and a fixed Optional key is returned.
 */
package app.alarm.ui;

import android.widget.SeekBar;

import java.util.EnumMap;
import java.util.Optional;

public abstract class OptionalUtils {
  public static Object getEnumValue(EnumMap map, Enum key) {
    return map.getOrDefault(key, 0);
  }

  public static Object orElseZero(Optional optional) {
    return optional.orElse(0);
  }

  public static void setSeekProgress(SeekBar bar, int progress) {
    bar.setProgress(progress, true);
  }

  public static Object orElseNull(Optional optional) {
    return optional.orElse(null);
  }

  public static Optional getPollAdKey() { return Optional.of("poll_ad"); }
}

/*
 * Holds a radio station's name, id, stream url, genre and logo in public mutable fields, and
 * defines equality over all five. equals accepts only another StationInfo, compares the fields in
 * that order, and returns false at the first mismatch.
 */
package app.playback;

import android.graphics.Bitmap;

public final class StationInfo {

    public String name;
    public String id;
    public String url;
    public String genre;
    public Bitmap logo;

    @Override
    public final boolean equals(Object other) {
        boolean notEqual = false;
        if (other != null) {
            Class otherClass = other.getClass();
            // Exact class match, so a null or any other type is unequal. Since the class is final,
            // this behaves like an instanceof test.
            if (StationInfo.class == otherClass) {
                StationInfo info = (StationInfo) other;
                String otherValue = info.name;
                String ownValue = this.name;
                boolean same;
                // Null-safe comparison: two nulls are equal, while a null against a value is not,
                // so a null name against any non-null name fails here.
                if (ownValue == null) {
                    same = otherValue == null;
                } else {
                    if (otherValue != null) {
                        same = ownValue.equals(otherValue);
                    } else {
                        same = false;
                    }
                }

                // Each later field is checked only if all earlier ones matched; any mismatch falls
                // through to return false.
                if (same) {
                    otherValue = info.id;
                    ownValue = this.id;
                    if (ownValue == null) {
                        same = otherValue == null;
                    } else {
                        if (otherValue != null) {
                            same = ownValue.equals(otherValue);
                        } else {
                            same = false;
                        }
                    }

                    if (same) {
                        otherValue = info.url;
                        ownValue = this.url;
                        if (ownValue == null) {
                            same = otherValue == null;
                        } else {
                            if (otherValue != null) {
                                same = ownValue.equals(otherValue);
                            } else {
                                same = false;
                            }
                        }

                        if (same) {
                            otherValue = info.genre;
                            ownValue = this.genre;
                            if (ownValue == null) {
                                same = otherValue == null;
                            } else {
                                if (otherValue != null) {
                                    same = ownValue.equals(otherValue);
                                } else {
                                    same = false;
                                }
                            }

                            if (same) {
                                Bitmap otherLogo = info.logo;
                                Bitmap ownLogo = this.logo;
                                // Logos follow the same null rule, with notEqual (never changed
                                // from false) as the starting result. Both null gives true, one
                                // null gives false, and otherwise Bitmap.equals decides.
                                if (ownLogo == null) {
                                    same = notEqual;
                                    if (otherLogo == null) {
                                        same = true;
                                    }
                                } else {
                                    same = notEqual;
                                    if (otherLogo != null) {
                                        same = ownLogo.equals(otherLogo);
                                    }
                                }

                                // Reached only when name, id, url and genre all match, so the logo
                                // alone decides the result.
                                return same;
                            }
                        }
                    }
                }

                // A mismatch in name, id, url or genre ends here.
                return false;
            }
        }

        return false;
    }
}

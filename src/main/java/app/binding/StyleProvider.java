/*
 * Gathers many small interface implementations in one final class, most of them fixed stubs, with
 * kind choosing the behaviour where a method has several. Kinds 0 and 1 serve
 * ServiceBridge.createAdapter as map factories. Kind 10 and the default give two module version
 * policies, and supply maps kinds to flag values or new state objects. Two static helpers stand
 * apart: one reads calendar item style attributes from a theme, and the other deletes text around
 * the cursor while keeping emoji spans whole.
 */
package app.binding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;

import androidx.emoji2.text.EmojiSpan;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import app.measurement.internal.AnalyticsLogger;
import app.measurement.internal.FlagRegistry;
import app.measurement.internal.FlagSupplier;

import com.google.android.gms.internal.measurement.U3_2;
import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.measurement.V3_2;
import brivorio.miradio.global.ThemeColors;
import com.google.android.gms.internal.measurement.W2_2;
import com.google.android.gms.internal.measurement.W3_2;
import com.google.android.gms.internal.measurement.X2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.h4_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.play_billing.d2_2;

import sample.SampleSource;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import media.chunk.ChunkIterator;

import provider.ValueSupplier;

import outcome.Outcome;

public final class StyleProvider implements ObjectFactory, SampleSource, ChunkIterator, status.ResultFactory, modules.VersionPolicy, lookup.NameLookup, ValueSupplier, provider.InstanceProvider, Preference.SummaryProvider, tasks.SuccessStep, functions.Transform, AnalyticsLogger, FlagSupplier {

    /**
     * kind is fixed for the object's life; ServiceBridge.createAdapter chooses 0 and 1, and
     * fromStyleResource chooses 2.
     */
    public StyleProvider(int kind) {
        this.kind = kind;
    }

    // Selects which of the merged behaviours this instance provides.
    public final int kind;

    public static StyleProvider instance = null;

    /**
     * Wraps the status and details in a new result; createDefault passes the DEFAULT status with
     * null details.
     */
    @Override
    public Outcome create(status.Status status, status.Details authenticated) {
        return new status.Result(status, authenticated);
    }

    @Override
    public Outcome createDefault() {
        return create(status.Status.DEFAULT, null);
    }

    @Override
    public void maybeThrowError() {}

    /**
     * The bundle is ignored; the only effect is a debug line when that log tag is loggable at
     * DEBUG.
     */
    @Override
    public void logEvent(Bundle params) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        // getClass() throws NullPointerException for a null preference before the entry is read.
        listPreference.getClass();
        CharSequence summary = null;
        // The chosen entry is the summary; with none chosen it is the string resource.
        if (TextUtils.isEmpty(listPreference.getEntry())) {
            summary = listPreference.getContext().getString(2131886502);
        } else {
            summary = listPreference.getEntry();
        }
        return summary;
    }

    /**
     * A source with no data: skipData skips nothing, and readData ignores its inputs, stamping the
     * same flag value into the buffer and returning the same code on every call.
     */
    @Override
    public int skipData(long timeUs) {
        return 0;
    }

    @Override
    public int readData(platform.FormatHolder formatHolder, buffers.DecoderBuffer buffer, int readFlags) {
        buffer.flags = 4;
        return -4;
    }

    /**
     * No lookup is performed; the answer is null for any pair of arguments.
     */
    @Override
    public String lookup(String advertisingId, String slotId) {
        return null;
    }

    /**
     * An empty chunk sequence: next never advances, so there is no current chunk and both time
     * getters throw NoSuchElementException.
     */
    @Override
    public boolean next() {
        return false;
    }

    @Override
    public long getStartTimeUs() {
        throw new NoSuchElementException();
    }

    @Override
    public long getEndTimeUs() {
        throw new NoSuchElementException();
    }

    @Override
    public Object apply(Object value) {
        return ((d2_2) value).b();
    }

    /**
     * Each call creates a new single-thread executor, so repeated calls never share a thread.
     */
    @Override
    public Object get() {
        return new exec.ExecutorWrapper(Executors.newSingleThreadExecutor(), 2);
    }

    /**
     * Kind 10 prefers the remote module. A non-zero remote version selects 1 without reading the
     * local version. Otherwise a non-zero local version selects -1, and when both are zero the
     * selection is left untouched.
     */
    @Override
    public model.VersionSelection selectModule(Context context, String sdkPackageName, modules.VersionSource additionalFactory) {
        switch(this.kind)
        {
            case 10:
            {
                model.VersionSelection result = new model.VersionSelection();

                result.remoteVersion = additionalFactory.getRemoteVersion(context, sdkPackageName, true);

                if (result.remoteVersion != 0) {
                    result.selection = 1;
                } else {
                    result.localVersion = additionalFactory.getLocalVersion(context, sdkPackageName);
                    if (result.localVersion != 0) {
                        result.selection = -1;
                    }
                }

                return result;
            }
            default:
            {
		        // Other kinds read the local version first and pass false to the remote query when
		        // a local copy exists, true otherwise. Local 3 with remote 7 then gives 1, local 7
		        // with remote 7 gives -1, and both zero give 0.
		        model.VersionSelection result = new model.VersionSelection();
                boolean useLocal = false;
		        result.localVersion = additionalFactory.getLocalVersion(context, sdkPackageName);
		        if (result.localVersion != 0) {
		        	result.remoteVersion = additionalFactory.getRemoteVersion(context, sdkPackageName, false);
		        } else {
		        	result.remoteVersion = additionalFactory.getRemoteVersion(context, sdkPackageName, true);
		        }
		        if (result.localVersion != 0 || result.remoteVersion != 0) {
		        	if (result.localVersion >= result.remoteVersion) {
		        		useLocal = true;
		        	}
		        	result.selection = (useLocal ? -1 : 1);
		        	return result;
		        }

		        result.selection = 0;
		        return result;
            }
        }
    }

    /**
     * Always ready; then ignores its input and returns an already completed task holding TRUE.
     */
    @Override
    public boolean isReady() {
		return true;
	}

    @Override
    public tasks.Task then(Object ignored) {
        return modules.TaskResults.forResult(Boolean.TRUE);
    }

    /**
     * Map factory: kind 0 returns a TreeMap in natural key order, which createAdapter uses for
     * SortedMap targets. Every other kind returns a LinkedTreeMap, used there for maps with String
     * keys. Each call gives a new empty map.
     */
    @Override
    public Object construct() {
        switch (this.kind) {
            case 0:
                return new TreeMap<>();
            default:
                return new com.google.gson.internal.LinkedTreeMap<>(true);
        }
    }

    /**
     * Kind 17 returns a new ProvidedState on each call, and kind 27 casts a Long to int, keeping
     * its low 32 bits. The remaining kinds, default included, return a Boolean after a null check
     * through getClass().
     */
    @Override
    public Object supply()
    {
        switch (this.kind)
        {
            case 17:
                return new provider.ProvidedState();
            case 24:
            {
                List flags = FlagRegistry.flags;
                i3_2 flagSource = (i3_2) h3_2.C.B.B;
                Boolean enabled = (Boolean) j3_2.a.b();
                enabled.getClass();
                return enabled;
            }
            case 25:
            {
                List flags = FlagRegistry.flags;
                i3_2 flagSource = (i3_2) h3_2.C.B.B;
                Boolean enabled = (Boolean) j3_2.c.b();
                enabled.getClass();
                return enabled;
            }
            case 26:
            {
                List flags = FlagRegistry.flags;
                h4_2 flagSource = (h4_2) g4_2.C.B.B;
                Boolean enabled = (Boolean) i4_2.a.b();
                enabled.getClass();
                return enabled;
            }
            case 27:
            {
                List flags = FlagRegistry.flags;
                W2_2 flagSource = (W2_2) V2_2.C.B.B;
                return (int) ((Long) X2.a.b()).longValue();
            }
            case 28:
            {
                List flags = FlagRegistry.flags;
                f3_2 flagSource = (f3_2) e3_2.C.B.B;
                Boolean enabled = (Boolean) g3_2.b.b();
                enabled.getClass();
                return enabled;
            }
            default:
            {
                List flags = FlagRegistry.flags;
                V3_2 flagSource = (V3_2) U3_2.C.B.B;
                Boolean enabled = (Boolean) W3_2.a.b();
                enabled.getClass();
                return enabled;
            }
        }
    }

    public static StyleProvider fromStyleResource(Context context, int styleResId) {
		android.support.v4.media.a_2.d("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);
		TypedArray a = context.obtainStyledAttributes(styleResId, com.google.android.material.R.styleable.MaterialCalendarItem);
		// Index 0 feeds the Rect's left, 2 its top, 1 its right and 3 its bottom, so the
		// constructor arguments are not in index order; absent dimensions read as 0.
		int leftInset = a.getDimensionPixelOffset(0, 0);
		int topInset = a.getDimensionPixelOffset(2, 0);
		int endInset = a.getDimensionPixelOffset(1, 0);
		int bottomInset = a.getDimensionPixelOffset(3, 0);
		Rect insets = new Rect(leftInset, topInset, endInset, bottomInset);
		ThemeColors.getColorStateList(context, a, 4);
		ThemeColors.getColorStateList(context, a, 9);
		ThemeColors.getColorStateList(context, a, 7);
		a.getDimensionPixelSize(8, 0);
		int shapeAppearanceId = a.getResourceId(5, 0);
		int shapeAppearanceOverlayId = a.getResourceId(6, 0);
		com.google.android.material.shape.ShapeAppearanceModel.builder(context, shapeAppearanceId, shapeAppearanceOverlayId).build();
		// The TypedArray must be recycled once, after the last read, and must not be read
		// afterwards.
		a.recycle();
		// The returned provider has kind 2.
		StyleProvider style = new StyleProvider(2);
		android.support.v4.media.a_2.e(insets.left);
		android.support.v4.media.a_2.e(insets.top);
		android.support.v4.media.a_2.e(insets.right);
		android.support.v4.media.a_2.e(insets.bottom);
		return style;
	}

    // Deletes text around a collapsed selection, widening the range to cover whole emoji spans.
    // In strict mode the lengths count code points and an unpaired surrogate aborts the deletion.
    public static boolean deleteSurroundingEmoji(input.EditConnection inputConnection, Editable content, int beforeLength, int afterLength, boolean useStrictPolicy) {
		// Returns false and deletes nothing for null content, negative lengths, a missing
		// selection or a selection that is not collapsed.
		if (content == null || beforeLength < 0 || afterLength < 0) {
			return false;
		}
		int selectionStart = Selection.getSelectionStart(content);
		int selectionEnd = Selection.getSelectionEnd(content);
		if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
			return false;
		}
		if (useStrictPolicy) {
			int remainingBefore = Math.max(beforeLength, 0);
			int len = content.length();
			int beforeLimit = -1;

			// Walks backward from the cursor, counting code points. A low surrogate must be
			// preceded by a high one, and any unpaired surrogate leaves beforeLimit at -1.
			// Reaching the start with length left clamps to 0 unless a pair is half read. For "a"
			// then an emoji pair, with the cursor at 3 and beforeLength 1: index 2 is low, index 1
			// is high, so beforeLimit is 1 and both units of the pair go.
			if (0 <= selectionStart && len >= selectionStart) {
				int lowSurrogateStopIndex = selectionStart;
				boolean lowSurrogateFound = false;
				while (true) {
					if (remainingBefore == 0) {
						beforeLimit = lowSurrogateStopIndex;
						break;
					}
					if (--lowSurrogateStopIndex < 0) {
						if (!lowSurrogateFound) {
							beforeLimit = 0;
						}
						break;
					}

					char c = content.charAt(lowSurrogateStopIndex);
					if (lowSurrogateFound) {
						if (!Character.isHighSurrogate(c)) {
							break;
						}
						remainingBefore--;
						lowSurrogateFound = false;
					} else if (!Character.isSurrogate(c)) {
						remainingBefore--;
					} else if (Character.isHighSurrogate(c)) {
						break;
					} else {
						lowSurrogateFound = true;
					}
				}
			}
			int remainingAfter = Math.max(afterLength, 0);
			int numCodeUnits = content.length();
			int afterLimit = -1;

			// Mirror walk forward, where highSurrogateStopIndex is an exclusive end that advances
			// past each full code point. A lone low surrogate, or a high one without its partner,
			// leaves afterLimit at -1. With an emoji pair just after a cursor at 0 and afterLength
			// 1, the limit becomes 2.
			if (0 <= selectionEnd && numCodeUnits >= selectionEnd) {
				int highSurrogateStopIndex = selectionEnd;
				boolean highSurrogateFound = false;
				while (true) {
					if (remainingAfter == 0) {
						afterLimit = highSurrogateStopIndex;
						break;
					}
					if (highSurrogateStopIndex >= numCodeUnits) {
						if (!highSurrogateFound) {
							afterLimit = numCodeUnits;
						}
						break;
					}
					char c = content.charAt(highSurrogateStopIndex);
					if (highSurrogateFound) {
						if (!Character.isLowSurrogate(c)) {
							break;
						}
						remainingAfter--;
						highSurrogateStopIndex++;
						highSurrogateFound = false;
					} else if (!Character.isSurrogate(c)) {
						remainingAfter--;
						highSurrogateStopIndex++;
					} else if (Character.isLowSurrogate(c)) {
						break;
					} else {
						highSurrogateStopIndex++;
						highSurrogateFound = true;
					}
				}
			}

			selectionStart = beforeLimit;
			selectionEnd = afterLimit;

			if (selectionStart == -1 || selectionEnd == -1) {
				return false;
			}
		} else {
			// Non-strict mode counts chars and clamps to the text: a cursor at 2 with beforeLength
			// 5 starts at 0.
			selectionStart = Math.max(selectionStart - beforeLength, 0);
			selectionEnd = Math.min(selectionEnd + afterLength, content.length());
		}

		// Spans overlapping the range widen it to their union, so a partly covered emoji is
		// removed whole: a range from 3 to 4 over a span from 2 to 6 becomes 2 to 6. With no emoji
		// span, false is returned and the text is left unchanged.
		EmojiSpan[] emojiSpans = content.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
		if (emojiSpans != null && emojiSpans.length > 0) {
			for (EmojiSpan span: emojiSpans) {
				int start = content.getSpanStart(span);
				int end = content.getSpanEnd(span);
				selectionStart = Math.min(start, selectionStart);
				selectionEnd = Math.max(end, selectionEnd);
			}
			// The clamps keep the widened range inside the text before the delete, which runs
			// between the connection's batch-edit calls.
			int deleteStart = Math.max(selectionStart, 0);
			int deleteEnd = Math.min(selectionEnd, content.length());
			inputConnection.beginBatchEdit();
			content.delete(deleteStart, deleteEnd);
			inputConnection.endBatchEdit();
			return true;
		}
		return false;
	}
}

/*
 * Groups static helpers whose only shared state is the instant-app cache. They cover parcel
 * writers that emit an id-tagged header, a payload and a back-patched length; WAV header probing
 * and chunk skipping; instant-app detection; temporary StrictMode relaxation; primitive-to-wrapper
 * class mapping; dialog listener dispatch; and font-weight and status-bar adjustments. Each
 * length-prefixed writer calls writeHeader first and finishHeader last with the position
 * writeHeader returned, and writes nothing for a null value. The abstract compare-and-set and
 * unpark hooks are left to subclasses.
 */
package app.compat;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;

import bridge.CompletionHandler;

import com.google.android.gms.internal.ads.Cb;

import concurrent.CompleterFuture;
import concurrent.FutureCompleter;
import concurrent.PendingFuture;

import datasource.ByteSource;

import com.afollestad.materialdialogs.MaterialDialog;

import extract.InputReader;

import format.ParseFailure;

import kotlin.jvm.functions.Function1;

import futures.FutureBase;
import futures.ListenerNode;
import futures.WaiterNode;

import helpers.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import lang.KotlinArgs;
import lang.TypeReference;

import logging.ErrorLog;

import navigation.ActivityNavigator;

import platform.Versions;

import reflect.TypeToken;

import tasks.DeferredTask;

import util.Logs;
import util.ParsableData;

import wav.ChunkHeader;

import windowing.WindowInsetsHelper;

public abstract class CompatUtils {
    /**
     * Application context for which instantAppCache was computed; the cached answer is reused only
     * while the same context is seen.
     */
    public static Context appContext;
    /**
     * Null means not yet computed; it is reset to null before each recomputation.
     */
    public static Boolean instantAppCache;

    /**
     * Writes the field id in the low 16 bits with all high bits set, then a zero placeholder for
     * the length, and returns the position just after the placeholder. Example: starting at
     * position 0 it writes 8 bytes and returns 8, which finishHeader needs to find the
     * placeholder.
     */
    public static int writeHeader(Parcel parcel, int i) {
        parcel.writeInt(i | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Runs the callable under a copy of the current thread policy that also permits disk reads and
     * writes, and restores the original policy in finally even if the callable throws. Any failure
     * is logged, passed to Cb.a(context).c with this method's name, and turned into null, so a
     * null result can mean either failure or a null value.
     */
    public static Object runWithLaxStrictMode(Context context, Callable callable) {
        try {
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            try {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build());
                return callable.call();
            } finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
        } catch (Throwable th) {
            ErrorLog.error("Unexpected exception.", th);
            Cb.a(context).c("StrictModeUtil.runWithLaxStrictMode", th);
            return null;
        }
    }

    /**
     * Back-patches the placeholder four bytes before the position returned by writeHeader with the
     * payload size, then moves back to the end. Example: writeHeader returned 8 and the payload
     * ends at 20, so position 4 receives 12 and writing resumes at 20.
     */
    public static void finishHeader(Parcel parcel, int i) {
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(i - 4);
        parcel.writeInt(dataPosition - i);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Packs the id into the low 16 bits and the size into the high 16 bits of one int, with no
     * placeholder, so the size must be known up front and bits above 16 are lost in the shift.
     */
    public static void writeHeaderShort(Parcel parcel, int i, int i2) {
        parcel.writeInt(i | (i2 << 16));
    }

    /**
     * Bridges the deferred task to a CompleterFuture: the completer and the future reference each
     * other, and a CompletionHandler built on the completer is registered through onCompletion. If
     * registration throws, the future is failed with that exception and nothing propagates to the
     * caller.
     */
    public static CompleterFuture toListenableFuture(DeferredTask deferred) {
        FutureCompleter completer = new FutureCompleter();
        completer.cancellationFuture = new PendingFuture();
        CompleterFuture future = new CompleterFuture(completer);
        completer.future = future;
        completer.tag = ActivityNavigator.class;
        try {
            // The tag changes to the descriptive string only after registration succeeds.
            deferred.onCompletion(false, true, new CompletionHandler(completer, 1, deferred));
            completer.tag = "Deferred.asListenableFuture";
        } catch (Exception e) {
            future.delegate.fail(e);
        }
        return future;
    }

    /**
     * Reads one chunk header into an 8-byte scratch buffer and accepts only the two listed chunk
     * ids; any other id returns false without a warning. It then reads four more bytes with
     * peekFully and requires them to form the one accepted form type; a mismatch is logged with
     * its value and returns false.
     */
    public static boolean isWavHeader(InputReader input) {
        ParsableData scratch = new ParsableData(8);
        int chunkId = ChunkHeader.read(input, scratch).id;
        if (chunkId != 1380533830 && chunkId != 1380333108) {
            return false;
        }
        input.peekFully(scratch.data, 0, 4, false);
        // The scratch buffer is reused, so its read position must be rewound before the four new
        // bytes are parsed.
        scratch.setPosition(0);
        int formType = scratch.readInt();
        if (formType != 1463899717) {
            Logs.warn("WavHeaderReader", "Unsupported form type: " + formType);
            return false;
        }
        return true;
    }

    /**
     * Ignores a null source and discards any IOException thrown by close.
     */
    public static void closeQuietly(ByteSource source) {
        if (source != null) {
            try {
                source.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Returns the boxed wrapper class for a primitive type and the class itself otherwise.
     * Example: int maps to Integer.class, void to Void.class, and String stays String.class. A
     * null token fails the initial check.
     */
    public static final Class getJavaObjectType(TypeToken type) {
        KotlinArgs.checkNotNullParam("<this>", type);
        Class javaClass = ((TypeReference) type).javaClass();
        if (javaClass.isPrimitive()) {
            switch (javaClass.getName()) {
                case "boolean":
                    return Boolean.class;
                case "char":
                    return Character.class;
                case "byte":
                    return Byte.class;
                case "short":
                    return Short.class;
                case "int":
                    return Integer.class;
                case "float":
                    return Float.class;
                case "long":
                    return Long.class;
                case "double":
                    return Double.class;
                case "void":
                    return Void.class;
            }
        }
        return javaClass;
    }

    /**
     * Unwraps the builder to its MaterialDialog and delegates, so both overloads run the same
     * listener list.
     */
    public static final void invokeAll(ArrayList arrayList, dialogs.AlertDialogBuilder alertDialogBuilder) {
        invokeAll(arrayList, alertDialogBuilder.dialog);
    }

    /**
     * Calls each entry as a Function1 with the dialog, in list order. The size is read once, so
     * entries added during the loop are not called, and an entry that is not a Function1 raises
     * ClassCastException.
     */
    public static final void invokeAll(ArrayList arrayList, MaterialDialog alertDialogBuilder) {
        KotlinArgs.checkNotNullArg("$this$invokeAll", arrayList);
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            ((Function1) obj).invoke(alertDialogBuilder);
        }
    }

    /**
     * Returns the cached answer while the application context is unchanged and recomputes
     * otherwise. Where Versions reports instant-app support, the PackageManager is asked directly;
     * on older platforms the answer is whether the given context's class loader can load the
     * instant-apps runtime class. The new result and its context are stored together under the
     * class lock.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        synchronized (CompatUtils.class) {
            Context applicationContext = context.getApplicationContext();
            Context cachedContext = appContext;
            if (cachedContext != null) {
                Boolean cached = instantAppCache;
                if (cached != null && cachedContext == applicationContext) {
                    return cached.booleanValue();
                }
            }
            // Clearing the cache first leaves it marked as not computed if the lookup below
            // throws.
            instantAppCache = null;
            if (Versions.supportsInstantApps()) {
                instantAppCache = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
            } else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    instantAppCache = Boolean.TRUE;
                } catch (ClassNotFoundException unused) {
                    instantAppCache = Boolean.FALSE;
                }
            }
            appContext = applicationContext;
            return instantAppCache.booleanValue();
        }
    }

    public abstract boolean casHead(FutureBase future, WaiterNode expect, WaiterNode update);

    public abstract boolean casState(FutureBase future, ListenerNode expect, ListenerNode update);

    public abstract boolean casValue(FutureBase future, Object expect, Object update);

    public abstract void fullyUnpark(WaiterNode waiter, Thread thread);

    public abstract void unparkNode(WaiterNode waiter, WaiterNode next);

    /**
     * Returns false exactly for bytes 0x80 through 0xBF (signed -128 to -65) and true for every
     * other byte. For example, 0x41 gives true and 0x9F gives false.
     */
    public static boolean isUtf8Lead(byte b) {
        return b > -65;
    }

    /**
     * Builds a new typeface only on API 31 and later, only when the configuration carries a
     * nonzero weight adjustment other than Integer.MAX_VALUE (the platform's undefined value), and
     * only when a typeface is given; otherwise it returns null. The new weight is the typeface
     * weight plus the adjustment, clamped to 1..1000: 400 with +300 gives 700, and 900 with +300
     * gives 1000.
     */
    public static android.graphics.Typeface createAdjustedTypeface(Configuration configuration, android.graphics.Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 31) {
            if (configuration.fontWeightAdjustment != Integer.MAX_VALUE && configuration.fontWeightAdjustment != 0 && typeface != null) {
                int weight = typeface.getWeight();
                return android.graphics.Typeface.create(typeface, CommonUtils.clamp(configuration.fontWeightAdjustment + weight, 1, 1000), typeface.isItalic());
            }
            return null;
        }
        return null;
    }

    /**
     * From API 30 the work goes to WindowInsetsHelper.apply. Older versions edit the decor view's
     * system UI flags: true clears the bits of mask 1792 (-1793 is its complement) and false sets
     * them, leaving every other flag unchanged.
     */
    public static void setLightStatusBar(Window window, boolean z) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsHelper.apply(window, z);
            return;
        }
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(z ? systemUiVisibility & (-1793) : systemUiVisibility | 1792);
    }

    /**
     * Reads headers until one matches chunkId and returns it, logging each other id it passes. A
     * skipped chunk advances by its size plus 8, so a size of 100 skips 108 bytes. A skip above
     * Integer.MAX_VALUE throws ParseFailure because skipFully takes an int.
     */
    public static ChunkHeader findWavChunk(int chunkId, InputReader input, ParsableData scratch) throws ParseFailure {
        int currentId;
        ChunkHeader header = ChunkHeader.read(input, scratch);
        while (true) {
            currentId = header.id;
            if (currentId == chunkId) {
                return header;
            }
            ActivityNavigator.logValue(currentId, "Ignoring unknown WAV chunk: ", "WavHeaderReader");
            long bytesToSkip = header.size + 8L;
            if (bytesToSkip > 2147483647L) {
                throw ParseFailure.of("Chunk is too large (~2GB+) to skip; id: " + currentId);
            }
            input.skipFully((int) bytesToSkip);
            header = ChunkHeader.read(input, scratch);
        }
    }

    /**
     * This writer and the ones below share one pattern: a null value writes nothing, so the field
     * is absent, and otherwise the payload sits between writeHeader and finishHeader.
     */
    public static void writeBundle(Parcel parcel, int i, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int writeHeader = writeHeader(parcel, i);
        parcel.writeBundle(bundle);
        finishHeader(parcel, writeHeader);
    }

    public static void writeByteArray(Parcel parcel, int i, byte[] bArr) {
        if (bArr == null) {
            return;
        }
        int writeHeader = writeHeader(parcel, i);
        parcel.writeByteArray(bArr);
        finishHeader(parcel, writeHeader);
    }

    public static void writeBinder(Parcel parcel, int i, IBinder iBinder) {
        if (iBinder == null) {
            return;
        }
        int writeHeader = writeHeader(parcel, i);
        parcel.writeStrongBinder(iBinder);
        finishHeader(parcel, writeHeader);
    }

    /**
     * Writes the element count, then each element as an int, so every element must be a non-null
     * Integer.
     */
    public static void writeIntList(Parcel parcel, int i, ArrayList arrayList) {
        if (arrayList == null) {
            return;
        }
        int writeHeader = writeHeader(parcel, i);
        int size = arrayList.size();
        parcel.writeInt(size);
        for (int i2 = 0; i2 < size; i2++) {
            parcel.writeInt(((Integer) arrayList.get(i2)).intValue());
        }
        finishHeader(parcel, writeHeader);
    }

    public static void writeParcelable(Parcel parcel, int i, Parcelable parcelable, int i2) {
        if (parcelable == null) {
            return;
        }
        int writeHeader = writeHeader(parcel, i);
        parcelable.writeToParcel(parcel, i2);
        finishHeader(parcel, writeHeader);
    }

    public static void writeString(Parcel parcel, int i, String str) {
        if (str == null) {
            return;
        }
        int writeHeader = writeHeader(parcel, i);
        parcel.writeString(str);
        finishHeader(parcel, writeHeader);
    }

    public static void writeStringArray(Parcel parcel, int i, String[] strArr) {
        if (strArr == null) {
            return;
        }
        int writeHeader = writeHeader(parcel, i);
        parcel.writeStringArray(strArr);
        finishHeader(parcel, writeHeader);
    }

    public static void writeStringList(Parcel parcel, int i, List list) {
        if (list == null) {
            return;
        }
        int writeHeader = writeHeader(parcel, i);
        parcel.writeStringList(list);
        finishHeader(parcel, writeHeader);
    }

    /**
     * After the count, each null element is written as a single 0. Every other element reserves an
     * int slot (first written as 1), writes itself, then overwrites that slot with its byte
     * length. Example: a 16-byte element yields the slot value 16 followed by its 16 bytes.
     */
    public static void writeParcelArray(Parcel parcel, int i, Parcelable[] parcelableArr, int i2) {
        if (parcelableArr == null) {
            return;
        }
        int writeHeader = writeHeader(parcel, i);
        int length = parcelableArr.length;
        parcel.writeInt(length);
        for (int i3 = 0; i3 < length; i3++) {
            Parcelable parcelable = parcelableArr[i3];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int dataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, i2);
                int dataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(dataPosition);
                parcel.writeInt(dataPosition3 - dataPosition2);
                parcel.setDataPosition(dataPosition3);
            }
        }
        finishHeader(parcel, writeHeader);
    }

    /**
     * Uses the same layout as writeParcelArray, but every element is written with flags 0 and must
     * be a Parcelable.
     */
    public static void writeParcelList(Parcel parcel, int i, List list) {
        if (list == null) {
            return;
        }
        int writeHeader = writeHeader(parcel, i);
        int size = list.size();
        parcel.writeInt(size);
        for (int i2 = 0; i2 < size; i2++) {
            Parcelable parcelable = (Parcelable) list.get(i2);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int dataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, 0);
                int dataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(dataPosition);
                parcel.writeInt(dataPosition3 - dataPosition2);
                parcel.setDataPosition(dataPosition3);
            }
        }
        finishHeader(parcel, writeHeader);
    }

    /**
     * Maps 0..5 to 1..6 by scanning the table; any other input, such as 9 or -1, falls back to 1.
     * Example: 3 returns 4.
     */
    public static int toOneBased(int i) {
        for (int i2 : new int[]{1, 2, 3, 4, 5, 6}) {
            int i3 = i2 - 1;
            if (i2 == 0) {
                throw null;
            }
            if (i3 == i) {
                return i2;
            }
        }
        return 1;
    }
}

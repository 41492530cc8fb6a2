/*
 * Serves two roles. As a value supplier, it reads one configuration flag chosen by the type fixed
 * at construction. As a diagnostics sink, it writes profile-install results to the Android log
 * under the ProfileInstaller tag. getValue returns a Long, Integer, Boolean or String depending on
 * type, so callers must know which one they asked for. logInstallResult turns a numeric result
 * code into its name and picks the log level from that code.
 */
package app.measurement.internal;

import android.util.Log;

import com.google.android.gms.internal.measurement.F3_2;
import com.google.android.gms.internal.measurement.H3_2;
import com.google.android.gms.internal.measurement.S2_2;
import com.google.android.gms.internal.measurement.U2;
import com.google.android.gms.internal.measurement.X3_2;
import com.google.android.gms.internal.measurement.Y2_2;
import com.google.android.gms.internal.measurement.Y3_2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.Z3_2;
import com.google.android.gms.internal.measurement.a3;
import com.google.android.gms.internal.measurement.b3_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.d3_2;

import java.io.Serializable;
import java.util.List;

import z0.InstallDiagnostics;

public final class InstallerCallback implements ValueSupplier, InstallDiagnostics {
    /**
     * Selects the flag read by getValue. Values 0 to 24 have their own cases, and any other value,
     * negatives included, falls to the default Boolean flag.
     */
    public final int type;

    public InstallerCallback(int type) {
        this.type = type;
    }

    // Each type reads a different flag value.
    @Override
    public final Object getValue() {
        List allFlags = Flags.allFlags;
        switch(this.type) {
            case 0:
                // Each case first calls get() on a holder and discards its result before reading
                // the flag.
                S2_2.C.get();
                Long value = (Long)U2.w.b();
                // Calling getClass() throws NullPointerException when the flag yields null, so the
                // Long and Boolean cases never return null.
                value.getClass();
                return value;
            case 1:
                S2_2.C.get();
                value = (Long)U2.D.b();
                value.getClass();
                return value;
            case 2:
                S2_2.C.get();
                value = (Long)U2.e.b();
                value.getClass();
                return value;
            case 3:
                Y3_2 flags1 = (Y3_2) X3_2.C.B.B;
                Boolean value1 = (Boolean)Z3_2.a.b();
                value1.getClass();
                return value1;
            case 4:
                S2_2.C.get();
                value = (Long)U2.m0.b();
                value.getClass();
                return value;
            case 5:
                S2_2.C.get();
                // The int cases (5, 10, 11, 12, 15, 22, 23) keep only the low 32 bits of the Long,
                // so 4294967297 becomes 1, and return a boxed Integer. A null flag value throws
                // from longValue().
                return (int)((Long)U2.m.b()).longValue();
            case 6:
                S2_2.C.get();
                value = (Long)U2.E.b();
                value.getClass();
                return value;
            case 7:
                F3_2.C.get();
                Boolean value2 = (Boolean)H3_2.a.b();
                value2.getClass();
                return value2;
            case 8:
                S2_2.C.get();
                // The String cases (8 and 16 to 20) have no null check and pass a null flag value
                // straight through.
                return (String)U2.g.b();
            case 9:
                F3_2.C.get();
                value = (Long)H3_2.e.b();
                value.getClass();
                return value;
            case 10:
                F3_2.C.get();
                return (int)((Long)H3_2.d.b()).longValue();
            case 11:
                S2_2.C.get();
                return (int)((Long)U2.q.b()).longValue();
            case 12:
                S2_2.C.get();
                return (int)((Long)U2.o.b()).longValue();
            case 13:
                S2_2.C.get();
                value = (Long)U2.a0.b();
                value.getClass();
                return value;
            case 14:
                c3_2 flags3 = (c3_2) b3_2.C.B.B;
                Boolean value3 = (Boolean)d3_2.b.b();
                value3.getClass();
                return value3;
            case 15:
                S2_2.C.get();
                return (int)((Long)U2.v.b()).longValue();
            case 16:
                S2_2.C.get();
                return (String)U2.Z.b();

            case 17:
                S2_2.C.get();
                return (String)U2.X.b();
            case 18:
                S2_2.C.get();
                return (String)U2.B.b();
            case 19:
                S2_2.C.get();
                return (String)U2.j.b();
            case 20:
                S2_2.C.get();
                return (String)U2.Y.b();

            case 21:
                S2_2.C.get();
                value = (Long)U2.W.b();
                value.getClass();
                return value;
            case 22:
                S2_2.C.get();
                return (int)((Long)U2.U.b()).longValue();
            case 23:
                S2_2.C.get();
                return (int)((Long)U2.t.b()).longValue();
            case 24:
                S2_2.C.get();
                value1 = (Boolean)U2.A.b();
                value1.getClass();
                return value1;
            default:
                Z2_2 flags4 = (Z2_2) Y2_2.C.B.B;
                value1 = (Boolean)a3.b.b();
                value1.getClass();
                return value1;
        }
    }

    /**
     * Codes 1 to 8, 10 and 11 map to names; 9 and every other code log an empty message.
     */
    @Override public final void logInstallResult(int operation, Serializable mValue) {
        String mValue2;
        switch(operation){
            case 1:
                mValue2= "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                mValue2= "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                mValue2= "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                mValue2= "RESULT_NOT_WRITABLE";
                break;
            case 5:
                mValue2= "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                mValue2= "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                mValue2= "RESULT_IO_EXCEPTION";
                break;
            case 8:
                mValue2 = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:{
                mValue2= "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 11:{
                mValue2= "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
            default:
                mValue2= "";
                break;
        }

        // Codes 6, 7 and 8 log at error level with mValue cast to Throwable, so a non-Throwable
        // value for them throws ClassCastException. For all other codes, mValue is ignored and the
        // name is logged at debug level.
        if (operation != 6 && operation != 7 && operation != 8) {
            Log.d("ProfileInstaller", mValue2);
        } else {
            Log.e("ProfileInstaller", mValue2, (Throwable)mValue);
        }
    }

    /**
     * Logs a fixed debug message that depends on no result code.
     */
    @Override public final void logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }
}

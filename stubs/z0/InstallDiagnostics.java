// Stands in for androidx.profileinstaller's DiagnosticsCallback (as the shrunk code names it).
package z0;

import java.io.Serializable;

public interface InstallDiagnostics {
    void logInstallResult(int code, Serializable data);
    void logCompressedDiagnostic();
}

// Stands in for Firebase measurement's flag registry (defaults only).
package app.measurement.internal;

import java.util.ArrayList;
import java.util.List;

public final class Flags {
    public static final List allFlags = new ArrayList();
    public static final Flag booleanTestFlag = new Flag(false), stringTestFlag = new Flag(""), longTestFlag = new Flag(0L), intTestFlag = new Flag(0), doubleTestFlag = new Flag(0.0);
    public static final Flag initialRetryDelay = new Flag(60000L), maxRetryDelay = new Flag(3600000L);
    public static final Flag monitorInterval = new Flag(0L), batchJobDelay = new Flag(0L), serviceRetryDelayMillis = new Flag(0L), triggerUriBootDelaySeconds = new Flag(0);
    public static final Flag ignoreAdmobAppId = new Flag(false), batchUploads = new Flag(false), triggerUris = new Flag(false), retryOnServiceError = new Flag(false);
    public static final Flag RETRY_STATUS_CODES = new Flag(""), QUEUED_UPLOADS = new Flag(false);
}

/*
 * holds one immutable record of app, event, trigger and filter values. writeToParcel writes it as
 * numbered fields that ParcelCreator kind 0 reads back into this class. There are two
 * constructors: the first checks appId with Preconditions.validate and turns an empty
 * appInstanceId into null, while the second, which the creator calls, stores every argument
 * unchanged. Their parameter orders differ, with creationTimestamp fourth in the first and tenth
 * in the second, so each call must match the overload it means
 */
package app.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.compat.CompatUtils;

import common.Preconditions;
import base.ProtoBase;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableAdInfo extends ProtoBase {
    /**
     * kind 0 ties reading to this class, so the field ids read in that branch must stay equal to
     * the ids written in writeToParcel
     */
    public static final Parcelable.Creator<ParcelableAdInfo> CREATOR = new ParcelCreator(0);
    public final String appId;
    public final String appInstanceId;
    public final boolean active;
    public final String alias;
    public final String eventFilterName;
    public final String eventFilterOrigin;
    public final String eventFilterValue;
    public final String eventFilterParams;
    public final String extra;
    public final String expiredEventName;
    public final String name;
    public final String origin;
    public final boolean debugMode;
    public final int flags;
    public final int count;
    public final String payload;
    public final int priority;
    public final String parameterString;
    public final int sequence;
    public final long creationTimestamp;
    public final long timestamp;
    public final long previousTimestamp;
    public final long startTime;
    public final long expiryTime;
    public final long lastUpdate;
    public final long timeToLive;
    public final long triggerTimeout;
    /**
     * boxed so that a missing value can be told apart from false; null is written by leaving field
     * 21 out
     */
    public final Boolean triggerEventFlag;
    public final boolean transitive;
    public final String triggerEventName;
    /**
     * declared as List, though the parcel path always supplies the ArrayList returned by
     * readStringList
     */
    public final List triggerEvents;
    public final boolean triggerEvent;
    public final boolean valid;

    /**
     * for records built directly in code; appId goes to Preconditions.validate before any field is
     * set, and triggerEvents may be any List
     */
    public ParcelableAdInfo(String appId, String appInstanceId, String origin, long creationTimestamp, String name, long timestamp, long previousTimestamp, String parameterString, boolean active, boolean triggerEvent, String expiredEventName, long timeToLive, int sequence, boolean debugMode, boolean transitive, String triggerEventName, Boolean triggerEventFlag, long triggerTimeout, List triggerEvents, String eventFilterName, String eventFilterOrigin, String eventFilterValue, String eventFilterParams, boolean valid, long expiryTime, int priority, String alias, int count, long lastUpdate, String payload, String extra, long startTime, int flags) {
        Preconditions.validate(appId);
        this.appId = appId;
        // TextUtils.isEmpty is true for null and for an empty string, so both "" and null are
        // stored as null, while "a" is kept
        this.appInstanceId = true == TextUtils.isEmpty(appInstanceId) ? null : appInstanceId;
        this.origin = origin;
        this.creationTimestamp = creationTimestamp;
        this.name = name;
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        this.parameterString = parameterString;
        this.active = active;
        this.triggerEvent = triggerEvent;
        this.expiredEventName = expiredEventName;
        this.timeToLive = timeToLive;
        this.sequence = sequence;
        this.debugMode = debugMode;
        this.transitive = transitive;
        this.triggerEventName = triggerEventName;
        this.triggerEventFlag = triggerEventFlag;
        this.triggerTimeout = triggerTimeout;
        this.triggerEvents = triggerEvents;
        this.eventFilterName = eventFilterName;
        this.eventFilterOrigin = eventFilterOrigin;
        this.eventFilterValue = eventFilterValue;
        this.eventFilterParams = eventFilterParams;
        this.valid = valid;
        this.expiryTime = expiryTime;
        this.priority = priority;
        this.alias = alias;
        this.count = count;
        this.lastUpdate = lastUpdate;
        this.payload = payload;
        this.extra = extra;
        this.startTime = startTime;
        this.flags = flags;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int writeFlags) {
        // the returned position is kept until finishHeader at the end, so every field write must
        // sit between these two calls
        int headerStart = CompatUtils.writeHeader(parcel, 20293);
        // variable-length values such as strings go through writeString with just their field id
        CompatUtils.writeString(parcel, 2, this.appId);
        CompatUtils.writeString(parcel, 3, this.appInstanceId);
        CompatUtils.writeString(parcel, 4, this.origin);
        CompatUtils.writeString(parcel, 5, this.name);
        // fixed-size fields write a short header with the id and byte count, then the raw value: 8
        // bytes for each long, 4 for each int, and booleans as an int of 1 or 0, so active set to
        // true writes header (9, 4) and then 1
        CompatUtils.writeHeaderShort(parcel, 6, 8);
        parcel.writeLong(this.timestamp);
        CompatUtils.writeHeaderShort(parcel, 7, 8);
        parcel.writeLong(this.previousTimestamp);
        CompatUtils.writeString(parcel, 8, this.parameterString);
        CompatUtils.writeHeaderShort(parcel, 9, 4);
        parcel.writeInt(this.active ? 1 : 0);
        CompatUtils.writeHeaderShort(parcel, 10, 4);
        parcel.writeInt(this.triggerEvent ? 1 : 0);
        CompatUtils.writeHeaderShort(parcel, 11, 8);
        parcel.writeLong(this.creationTimestamp);
        // id 13 is never written, as ids jump from 12 to 14 here; 17, 20 and 33 are likewise left
        // out below
        CompatUtils.writeString(parcel, 12, this.expiredEventName);
        CompatUtils.writeHeaderShort(parcel, 14, 8);
        parcel.writeLong(this.timeToLive);
        CompatUtils.writeHeaderShort(parcel, 15, 4);
        parcel.writeInt(this.sequence);
        CompatUtils.writeHeaderShort(parcel, 16, 4);
        parcel.writeInt(this.debugMode ? 1 : 0);
        CompatUtils.writeHeaderShort(parcel, 18, 4);
        parcel.writeInt(this.transitive ? 1 : 0);
        CompatUtils.writeString(parcel, 19, this.triggerEventName);
        // field 21 appears only for a non-null flag, so the reader keeps its null default when the
        // field is absent; TRUE writes 1 and FALSE writes 0
        Boolean bool = this.triggerEventFlag;
        if (bool != null) {
            CompatUtils.writeHeaderShort(parcel, 21, 4);
            parcel.writeInt(bool ? 1 : 0);
        }
        CompatUtils.writeHeaderShort(parcel, 22, 8);
        parcel.writeLong(this.triggerTimeout);
        // triggerEvents goes out as a string list under id 23, matching the readStringList call
        // for that id in ParcelCreator
        CompatUtils.writeStringList(parcel, 23, this.triggerEvents);
        CompatUtils.writeString(parcel, 24, this.eventFilterName);
        CompatUtils.writeString(parcel, 25, this.eventFilterOrigin);
        CompatUtils.writeString(parcel, 26, this.eventFilterValue);
        CompatUtils.writeString(parcel, 27, this.eventFilterParams);
        CompatUtils.writeHeaderShort(parcel, 28, 4);
        parcel.writeInt(this.valid ? 1 : 0);
        CompatUtils.writeHeaderShort(parcel, 29, 8);
        parcel.writeLong(this.expiryTime);
        CompatUtils.writeHeaderShort(parcel, 30, 4);
        parcel.writeInt(this.priority);
        CompatUtils.writeString(parcel, 31, this.alias);
        CompatUtils.writeHeaderShort(parcel, 32, 4);
        parcel.writeInt(this.count);
        CompatUtils.writeHeaderShort(parcel, 34, 8);
        parcel.writeLong(this.lastUpdate);
        CompatUtils.writeString(parcel, 35, this.payload);
        CompatUtils.writeString(parcel, 36, this.extra);
        CompatUtils.writeHeaderShort(parcel, 37, 8);
        parcel.writeLong(this.startTime);
        CompatUtils.writeHeaderShort(parcel, 38, 4);
        parcel.writeInt(this.flags);
        // must stay last: it completes the header opened at the start, using headerStart
        CompatUtils.finishHeader(parcel, headerStart);
    }

    /**
     * called by ParcelCreator with the values read from the parcel; it copies each argument as is,
     * so appId and appInstanceId get no validation or empty-to-null change here
     */
    public ParcelableAdInfo(String appId, String appInstanceId, String origin, String name, long timestamp, long previousTimestamp, String parameterString, boolean active, boolean triggerEvent, long creationTimestamp, String expiredEventName, long timeToLive, int sequence, boolean debugMode, boolean transitive, String triggerEventName, Boolean triggerEventFlag, long triggerTimeout, ArrayList triggerEvents, String eventFilterName, String eventFilterOrigin, String eventFilterValue, String eventFilterParams, boolean valid, long expiryTime, int priority, String alias, int count, long lastUpdate, String payload, String extra, long startTime, int flags) {
        this.appId = appId;
        this.appInstanceId = appInstanceId;
        this.origin = origin;
        this.creationTimestamp = creationTimestamp;
        this.name = name;
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        this.parameterString = parameterString;
        this.active = active;
        this.triggerEvent = triggerEvent;
        this.expiredEventName = expiredEventName;
        this.timeToLive = timeToLive;
        this.sequence = sequence;
        this.debugMode = debugMode;
        this.transitive = transitive;
        this.triggerEventName = triggerEventName;
        this.triggerEventFlag = triggerEventFlag;
        this.triggerTimeout = triggerTimeout;
        this.triggerEvents = triggerEvents;
        this.eventFilterName = eventFilterName;
        this.eventFilterOrigin = eventFilterOrigin;
        this.eventFilterValue = eventFilterValue;
        this.eventFilterParams = eventFilterParams;
        this.valid = valid;
        this.expiryTime = expiryTime;
        this.priority = priority;
        this.alias = alias;
        this.count = count;
        this.lastUpdate = lastUpdate;
        this.payload = payload;
        this.extra = extra;
        this.startTime = startTime;
        this.flags = flags;
    }
}

/*
 * builds four Parcelable record types from one Creator, picked by the kind given to the
 * constructor: 0 gives ParcelableAdInfo, 1 ParcelableStatus, 2 ParcelableList, and any other value
 * ParcelableResult, with newArray following the same mapping. Each branch of createFromParcel
 * reads the header to get an end position, then loops reading an int field header whose low 16
 * bits pick the field. It reads that field, or sends an unrecognised id to skipUnknownField. After
 * the loop it passes the same end to ensureAtEnd and builds the record, keeping defaults for
 * fields the parcel lacks
 */
package app.measurement.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import meta.ParcelableMeta;
import common.ParcelableConfig;
import reader.ParcelReader;
import results.ParcelableList;
import results.ParcelableResult;
import results.ParcelableStatus;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
    /**
     * fixed at construction and checked on every call; ParcelableAdInfo.CREATOR is built with 0
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        ParcelableMeta parcelableMeta;
        int kind = this.kind;
        // shared by all branches: kind 0 uses it only for the size read for field 21, while kinds
        // 1 and 3+ store field 1 in it, so a parcel without field 1 yields 0
        int value = 0;
        if (kind == 0) {
            // the returned value is compared with dataPosition, so the loop keeps reading field
            // headers until the position reaches it
            int end = ParcelReader.readHeader(parcel);
            // these four strings default to empty rather than null, unlike the other strings, when
            // their field is absent
            String eventFilterOrigin = "";
            String eventFilterValue = "";
            String alias = "";
            String extra = "";
            String appId = null;
            String appInstanceId = null;
            String origin = null;
            String name = null;
            ArrayList triggerEvents = null;
            String parameterString = null;
            String expiredEventName = null;
            String triggerEventName = null;
            String eventFilterName = null;
            String eventFilterParams = null;
            String payload = null;
            Boolean triggerEventFlag = null;
            long timestamp = 0;
            long previousTimestamp = 0;
            long timeToLive = 0;
            long triggerTimeout = 0;
            long expiryTime = 0;
            long lastUpdate = 0;
            long startTime = 0;
            // creationTimestamp, active, debugMode and priority (100) have non-zero defaults, so a
            // parcel that omits those fields still yields these values rather than 0 or false
            long creationTimestamp = -2147483648L;
            boolean active = true;
            boolean triggerEvent = false;
            boolean debugMode = true;
            boolean transitive = false;
            boolean valid = false;
            int sequence = 0;
            int priority = 100;
            int count = 0;
            int flags = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // casting to char keeps the low 16 bits as the field id, so a header of 0x00040015
                // selects case 21; the full header is still passed to each reader
                switch ((char) header) {
                    case 2:
                        appId = ParcelReader.readString(parcel, header);
                        break;
                    case 3:
                        appInstanceId = ParcelReader.readString(parcel, header);
                        break;
                    case 4:
                        origin = ParcelReader.readString(parcel, header);
                        break;
                    case 5:
                        name = ParcelReader.readString(parcel, header);
                        break;
                    case 6:
                        timestamp = ParcelReader.readLong(parcel, header);
                        break;
                    case 7:
                        previousTimestamp = ParcelReader.readLong(parcel, header);
                        break;
                    case 8:
                        parameterString = ParcelReader.readString(parcel, header);
                        break;
                    case 9:
                        active = ParcelReader.readBoolean(parcel, header);
                        break;
                    case 10:
                        triggerEvent = ParcelReader.readBoolean(parcel, header);
                        break;
                    case 11:
                        creationTimestamp = ParcelReader.readLong(parcel, header);
                        break;
                    case 12:
                        expiredEventName = ParcelReader.readString(parcel, header);
                        break;
                    case 14:
                        timeToLive = ParcelReader.readLong(parcel, header);
                        break;
                    case 15:
                        sequence = ParcelReader.readInt(parcel, header);
                        break;
                    case 16:
                        debugMode = ParcelReader.readBoolean(parcel, header);
                        break;
                    case 18:
                        transitive = ParcelReader.readBoolean(parcel, header);
                        break;
                    case 19:
                        triggerEventName = ParcelReader.readString(parcel, header);
                        break;
                    case 21:
                        // a zero size means the optional Boolean was not written
                        value = ParcelReader.readSize(parcel, header);
                        if (value == 0) {
                            triggerEventFlag = null;
                            break;
                        } else {
                            // checkSize gets the read size and 4, the byte count of the int read
                            // next; any nonzero int gives TRUE, so 1 gives TRUE and 0 gives FALSE
                            ParcelReader.checkSize(parcel, value, 4);
                            triggerEventFlag = Boolean.valueOf(parcel.readInt() != 0);
                            break;
                        }
                    case 22:
                        triggerTimeout = ParcelReader.readLong(parcel, header);
                        break;
                    case 23:
                        // pairs with writeStringList under id 23 in ParcelableAdInfo.writeToParcel
                        triggerEvents = ParcelReader.readStringList(parcel, header);
                        break;
                    case 24:
                        eventFilterName = ParcelReader.readString(parcel, header);
                        break;
                    case 25:
                        eventFilterOrigin = ParcelReader.readString(parcel, header);
                        break;
                    case 26:
                        eventFilterValue = ParcelReader.readString(parcel, header);
                        break;
                    case 27:
                        eventFilterParams = ParcelReader.readString(parcel, header);
                        break;
                    case 28:
                        valid = ParcelReader.readBoolean(parcel, header);
                        break;
                    case 29:
                        expiryTime = ParcelReader.readLong(parcel, header);
                        break;
                    case 30:
                        priority = ParcelReader.readInt(parcel, header);
                        break;
                    case 31:
                        alias = ParcelReader.readString(parcel, header);
                        break;
                    case 32:
                        count = ParcelReader.readInt(parcel, header);
                        break;
                    case 34:
                        lastUpdate = ParcelReader.readLong(parcel, header);
                        break;
                    case 35:
                        payload = ParcelReader.readString(parcel, header);
                        break;
                    case 36:
                        extra = ParcelReader.readString(parcel, header);
                        break;
                    case 37:
                        startTime = ParcelReader.readLong(parcel, header);
                        break;
                    case 38:
                        flags = ParcelReader.readInt(parcel, header);
                        break;
                    // ids with no case, such as 13, 17, 20 and 33, go to skipUnknownField so the
                    // loop can go on to the next header
                    default:
                        ParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            // this argument list matches the constructor whose fourth parameter is the name String
            // and whose triggerEvents is an ArrayList; that overload stores each argument as
            // given, so appId is not passed to Preconditions.validate and an empty appInstanceId
            // stays empty
            return new ParcelableAdInfo(appId, appInstanceId, origin, name, timestamp, previousTimestamp, parameterString, active, triggerEvent, creationTimestamp, expiredEventName, timeToLive, sequence, debugMode, transitive, triggerEventName, triggerEventFlag, triggerTimeout, triggerEvents, eventFilterName, eventFilterOrigin, eventFilterValue, eventFilterParams, valid, expiryTime, priority, alias, count, lastUpdate, payload, extra, startTime, flags);
        } else if (kind == 1) {
            int end = ParcelReader.readHeader(parcel);
            Intent intent = null;
            int secondValue = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // field 1 goes to value, 2 to secondValue and 3 to an Intent read with
                // Intent.CREATOR; an Intent absent from the parcel stays null
                char field = (char) header;
                if (field == 1) {
                    value = ParcelReader.readInt(parcel, header);
                } else if (field == 2) {
                    secondValue = ParcelReader.readInt(parcel, header);
                } else if (field != 3) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    intent = (Intent) ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new ParcelableStatus(value, secondValue, intent);
        } else if (kind != 2) {
            int end = ParcelReader.readHeader(parcel);
            ParcelableConfig parcelableConfig = null;
            parcelableMeta = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                char field = (char) header;
                if (field == 1) {
                    value = ParcelReader.readInt(parcel, header);
                } else if (field == 2) {
                    parcelableMeta = (ParcelableMeta) ParcelReader.readParcelable(parcel, header, ParcelableMeta.CREATOR);
                } else if (field != 3) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    parcelableConfig = (ParcelableConfig) ParcelReader.readParcelable(parcel, header, ParcelableConfig.CREATOR);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new ParcelableResult(value, parcelableMeta, parcelableConfig);
        } else {
            // kind 2: field 1 is a string list and field 2 a single string, and the constructor
            // below takes them in the opposite order, text first
            int end = ParcelReader.readHeader(parcel);
            ArrayList list = null;
            String text = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                char field = (char) header;
                if (field == 1) {
                    list = ParcelReader.readStringList(parcel, header);
                } else if (field != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    text = ParcelReader.readString(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new ParcelableList(text, list);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        int kind = this.kind;
        if (kind == 0) {
            return new ParcelableAdInfo[size];
        }
        if (kind == 1) {
            return new ParcelableStatus[size];
        }
        if (kind != 2) {
            return new ParcelableResult[size];
        }
        return new ParcelableList[size];
    }
}

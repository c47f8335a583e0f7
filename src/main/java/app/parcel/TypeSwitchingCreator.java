/*
 * Decodes SafeParcel-encoded data from an Android Parcel into one of thirty location,
 * activity-recognition and map model objects, chosen by the integer kind fixed when the creator is
 * built. createFromParcel reads the object header to learn where the object ends. It then loops
 * over field headers, dispatching on the low 16 bits of each to a typed read or a skip until it
 * reaches that end. Next it checks that the position did not run past the end, and finally builds
 * the object from the collected locals. newArray uses the same kind numbering to create a typed
 * array, so its switch and the decoding switch must name matching types: kinds 0 through 28 each
 * map to one type, and every other value falls to GroundOverlayOptions.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.internal.location.zze;
import com.google.android.gms.internal.location.zzek;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SleepClassifyEvent;
import com.google.android.gms.location.SleepSegmentEvent;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzal;
import com.google.android.gms.location.zzas;
import com.google.android.gms.location.zzb;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.FeatureLayerOptions;
import com.google.android.gms.maps.model.FeatureStyle;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.StampStyle;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StreetViewSource;
import com.google.android.gms.maps.model.StrokeStyle;
import com.google.android.gms.maps.model.StyleSpan;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import dynamic.IObjectWrapper;
import dynamic.ObjectWrapperStub;
import maps.MapConstants;
import maps.TileProviderDelegate;
import maps.TileProviderDelegateProxy;
import v4.BitmapDescriptor2;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance decodes exactly one type, so a caller that needs several types builds several
 * instances with different kind values. The only state is the final kind field, so nothing carries
 * over from one decoded parcel to the next.
 */
public final class TypeSwitchingCreator implements Parcelable.Creator {
    /**
     * Selects the decoded type. Values 0 to 28 pick a specific case, and every other value,
     * including negatives and anything above 28, picks the ground-overlay decoding in the default
     * branch.
     */
    public final int kind;

    /**
     * The constructor accepts any int without checking it; an out-of-range value silently selects
     * the default branch in both methods.
     */
    public TypeSwitchingCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads one object starting at the parcel's current position and leaves the position at that
     * object's end. Every case follows the same pattern. A field missing from the parcel keeps its
     * local's initial value, and fields may arrive in any order. A repeated field id overwrites
     * the earlier value, so the last one wins. Unknown ids are stepped over by their declared
     * size, so parcels carrying extra fields still decode.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int kind = this.kind;
        switch (kind) {
            // LocationSettingsStates is built from six booleans at ids 1 to 6, each false when
            // absent; the constructor takes them in id order.
            case 0: {
                // Reads the object header and returns the offset just past this object's body,
                // which bounds the loop below. For example, a 48-byte body that begins at position
                // 100 gives an end of 148.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean gpsUsable = false;
                boolean networkUsable = false;
                boolean bleUsable = false;
                boolean gpsPresent = false;
                boolean networkPresent = false;
                boolean blePresent = false;

                // The bound is the object's end, not the parcel's data size, so anything written
                // after this object is left unread for the caller.
                while (parcel.dataPosition() < end) {
                    // Each field opens with a header int whose low 16 bits are the field id and
                    // whose upper bits hold the size or a marker that a separate size int follows.
                    // The read helpers are handed the whole header so they can find that size.
                    int header = parcel.readInt();
                    // Casting to char keeps only the low 16 bits, so the dispatch sees the field
                    // id whatever size bits the header carries.
                    switch ((char) header) {
                        case 1:
                            // readBoolean reads the value as an int and treats any non-zero value
                            // as true.
                            gpsUsable = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            networkUsable = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            bleUsable = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            gpsPresent = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            networkPresent = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            blePresent = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            // An unknown id is skipped using the size in its header, so the loop
                            // still advances and later known fields are read normally.
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                // The loop exits only once the position is at or past end, so this check rejects a
                // field whose size overran the object. It throws before any object is built, so a
                // caller never receives a half-decoded value.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new LocationSettingsStates(gpsUsable, networkUsable, bleUsable, gpsPresent, networkPresent, blePresent);
            }
            // Builds zzal from ints at ids 1 and 2 and longs at ids 3 and 4, passed to the
            // constructor in id order.
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // The long locals default to -1. A parcel carrying only ids 1 and 2 therefore
                // yields zzal(x, y, -1, -1).
                long firstMillis = -1L;
                long secondMillis = -1L;
                // The int locals default to 1 rather than 0, so an empty body yields zzal(1, 1,
                // -1, -1).
                int firstValue = 1;
                int secondValue = 1;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The nested inequality tests act as a switch. Each id that does not match
                    // falls into the next test, and only ids outside 1 to 4 reach the skip at the
                    // innermost level. The same shape recurs in most of the cases below.
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    SafeParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    secondMillis = SafeParcelReader.readLong(parcel, header);
                                }
                            } else {
                                firstMillis = SafeParcelReader.readLong(parcel, header);
                            }
                        } else {
                            secondValue = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        firstValue = SafeParcelReader.readInt(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zzal(firstValue, secondValue, firstMillis, secondMillis);
            }
            // SleepClassifyEvent is built from eight ints and one boolean. Id 8 is the boolean and
            // id 9 is an int, but the constructor takes the id 9 int before the id 8 boolean, so
            // the last two arguments do not follow id order.
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int timestamp = 0;
                int confidence = 0;
                int motion = 0;
                int light = 0;
                int noise = 0;
                int lightDiff = 0;
                int nightAttenuation = 0;
                int presence = 0;
                boolean scheduled = false;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            timestamp = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            confidence = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            motion = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            light = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 5:
                            noise = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            lightDiff = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            nightAttenuation = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 8:
                            scheduled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            presence = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                // The argument order is ids 1 to 7, then 9, then 8. Swapping the last two would
                // pass the wrong type.
                return new SleepClassifyEvent(timestamp, confidence, motion, light, noise, lightDiff, nightAttenuation, presence, scheduled);
            }
            // SleepSegmentEvent reads longs at ids 1 and 2 and ints at ids 3 to 5. The constructor
            // takes the three ints (ids 3, 4, 5) before the two longs (ids 1, 2), so its argument
            // order does not follow id order.
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int status = 0;
                int missingCount = 0;
                int segmentType = 0;
                long startMillis = 0L;
                long endMillis = 0L;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        SafeParcelReader.skipUnknownField(parcel, header);
                                    } else {
                                        segmentType = SafeParcelReader.readInt(parcel, header);
                                    }
                                } else {
                                    missingCount = SafeParcelReader.readInt(parcel, header);
                                }
                            } else {
                                status = SafeParcelReader.readInt(parcel, header);
                            }
                        } else {
                            endMillis = SafeParcelReader.readLong(parcel, header);
                        }
                    } else {
                        startMillis = SafeParcelReader.readLong(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new SleepSegmentEvent(status, missingCount, segmentType, startMillis, endMillis);
            }
            // SleepSegmentRequest reads a typed list at id 1 and an int at id 2. Without id 1, the
            // list passed to the constructor is null, not empty.
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int requestType = 0;
                ArrayList segments = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            requestType = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        // createTypedList reads an element count and then decodes each element
                        // with zzas.CREATOR, keeping the whole read inside the field's declared
                        // size.
                        segments = SafeParcelReader.createTypedList(parcel, header, zzas.CREATOR);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new SleepSegmentRequest(segments, requestType);
            }
            // Builds zzas from four ints at ids 1 to 4, passed in id order; each absent one is 0.
            case 5: {
                int second = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int third = 0;
                int fourth = 0;
                int first = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    SafeParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    fourth = SafeParcelReader.readInt(parcel, header);
                                }
                            } else {
                                third = SafeParcelReader.readInt(parcel, header);
                            }
                        } else {
                            second = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        first = SafeParcelReader.readInt(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zzas(first, second, third, fourth);
            }
            // Builds zzb from nine fields at ids 1 to 9, handed to the constructor in id order.
            // The WorkSource, the three strings and the int array stay null when absent, while the
            // longs and booleans default to 0 and false.
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean triggerUpdate = false;
                boolean requestSensorData = false;
                long intervalMillis = 0L;
                long maxAgeMillis = 0L;
                WorkSource workSource = null;
                String tag = null;
                int[] activityTypes = null;
                String attributionTag = null;
                String accountName = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intervalMillis = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 2:
                            triggerUpdate = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            // createParcelable decodes the nested value with WorkSource.CREATOR
                            // and then moves to the field's declared end, so the nested read
                            // cannot consume the header of the next field.
                            workSource = (WorkSource) SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                            break;
                        case 4:
                            // createString gives null for a zero-size field, so an empty field and
                            // an absent one both leave tag null.
                            tag = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            // createIntArray reads a length followed by that many ints, all within
                            // the field's size.
                            activityTypes = SafeParcelReader.createIntArray(parcel, header);
                            break;
                        case 6:
                            requestSensorData = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            attributionTag = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            maxAgeMillis = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 9:
                            accountName = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zzb(intervalMillis, triggerUpdate, workSource, tag, activityTypes, requestSensorData, attributionTag, maxAgeMillis, accountName);
            }
            // For ActivityRecognitionResult, the fields are collected first and validated only
            // after ensureAtEnd. A malformed parcel therefore fails with a parse error before
            // either argument check runs.
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int detectorInfo = 0;
                long timeMillis = 0L;
                long elapsedMillis = 0L;
                Bundle extras = null;
                List activities = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        SafeParcelReader.skipUnknownField(parcel, header);
                                    } else {
                                        // createBundle decodes a Bundle bounded by the field size;
                                        // extras stays null when id 5 is absent.
                                        extras = SafeParcelReader.createBundle(parcel, header);
                                    }
                                } else {
                                    detectorInfo = SafeParcelReader.readInt(parcel, header);
                                }
                            } else {
                                elapsedMillis = SafeParcelReader.readLong(parcel, header);
                            }
                        } else {
                            timeMillis = SafeParcelReader.readLong(parcel, header);
                        }
                    } else {
                        activities = SafeParcelReader.createTypedList(parcel, header, DetectedActivity.CREATOR);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                // The object is created before the checks; if a check throws, it is dropped and
                // never returned.
                ActivityRecognitionResult result = new ActivityRecognitionResult();
                // checkArgument throws IllegalArgumentException with this message when the list is
                // null, because id 1 is absent, or empty, because id 1 held zero elements.
                Preconditions.checkArgument(activities != null && !activities.isEmpty(), "Must have at least 1 detected activity");
                boolean timesSet = true;
                // Both times must be positive. A time of 5000 with an elapsed time of 0 sets
                // timesSet to false and the next check throws, while 5000 and 1 pass.
                if (timeMillis <= 0L || elapsedMillis <= 0L) {
                    timesSet = false;
                }

                Preconditions.checkArgument(timesSet, "Must set times");
                // These assignments run only after both checks pass, so every returned result
                // carries a non-empty list and two positive times.
                result.a = activities;
                result.b = timeMillis;
                result.c_3 = elapsedMillis;
                result.d = detectorInfo;
                result.e = extras;
                return result;
            }
            // ActivityTransition reads an int at id 1 and an int at id 2, passed in that order;
            // both are 0 when absent.
            case 8: {
                int transitionType = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int activityType = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            transitionType = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        activityType = SafeParcelReader.readInt(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ActivityTransition(activityType, transitionType);
            }
            // ActivityTransitionEvent reads ints at ids 1 and 2 and a long at id 3, passed in id
            // order.
            case 9: {
                int transitionType = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int activityType = 0;
                long elapsedNanos = 0L;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                elapsedNanos = SafeParcelReader.readLong(parcel, header);
                            }
                        } else {
                            transitionType = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        activityType = SafeParcelReader.readInt(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ActivityTransitionEvent(activityType, transitionType, elapsedNanos);
            }
            // ActivityTransitionRequest reads a list of ActivityTransition at id 1, a string at id
            // 2, a list of ClientIdentity at id 3 and a string at id 4. The constructor takes them
            // as ids 1, 3, 2, 4.
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String tag = null;
                ArrayList clientIdentities = null;
                String attributionTag = null;
                ArrayList transitions = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    SafeParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    attributionTag = SafeParcelReader.createString(parcel, header);
                                }
                            } else {
                                clientIdentities = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
                            }
                        } else {
                            tag = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        // Each list element is decoded with ActivityTransition.CREATOR inside the
                        // bounds of field 1.
                        transitions = SafeParcelReader.createTypedList(parcel, header, ActivityTransition.CREATOR);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ActivityTransitionRequest(transitions, clientIdentities, tag, attributionTag);
            }
            // ActivityTransitionResult reads a list of ActivityTransitionEvent at id 1 and a
            // Bundle at id 2; each is null when absent.
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle extras = null;
                ArrayList events = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            extras = SafeParcelReader.createBundle(parcel, header);
                        }
                    } else {
                        events = SafeParcelReader.createTypedList(parcel, header, ActivityTransitionEvent.CREATOR);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ActivityTransitionResult(events, extras);
            }
            // CurrentLocationRequest uses non-zero defaults. Both longs start at Long.MAX_VALUE,
            // priority starts at 102, and the WorkSource starts as a new empty instance, so an
            // absent field yields those values instead of 0 or null.
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                WorkSource workSource = new WorkSource();
                int granularity = 0;
                boolean bypass = false;
                int throttleBehavior = 0;
                long maxUpdateAgeMillis = Long.MAX_VALUE;
                long durationMillis = Long.MAX_VALUE;
                int priority = 102;
                zze impersonation = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Id 8 has no case here, so a field with that id is skipped like any unknown
                    // id.
                    switch ((char) header) {
                        case 1:
                            maxUpdateAgeMillis = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 2:
                            granularity = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            priority = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            durationMillis = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            bypass = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            // When id 6 is present, the decoded value replaces the default empty
                            // WorkSource; a zero-size field gives null in its place.
                            workSource = (WorkSource) SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                            break;
                        case 7:
                            throttleBehavior = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 9:
                            impersonation = (zze) SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ids 1 to 7 in order, then id 9.
                return new CurrentLocationRequest(maxUpdateAgeMillis, granularity, priority, durationMillis, bypass, throttleBehavior, workSource, impersonation);
            }
            // DetectedActivity reads an int at id 1 and an int at id 2, passed in that order.
            case 13: {
                int confidence = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int activityType = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            confidence = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        activityType = SafeParcelReader.readInt(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new DetectedActivity(activityType, confidence);
            }
            // DeviceOrientation reads a float array at id 1 by hand and scalars at ids 4 to 9. Ids
            // 2 and 3 have no case and are skipped.
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                byte presentFields = 0;
                float heading = 0.0F;
                float headingError = 0.0F;
                float errorSpread = 0.0F;
                float errorConcentration = 0.0F;
                long elapsedNanos = 0L;
                float[] attitude = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        switch (fieldId) {
                            case 4:
                                heading = SafeParcelReader.readFloat(parcel, header);
                                break;
                            case 5:
                                headingError = SafeParcelReader.readFloat(parcel, header);
                                break;
                            case 6:
                                elapsedNanos = SafeParcelReader.readLong(parcel, header);
                                break;
                            case 7:
                                // readByte takes the value from a full int slot and narrows it to
                                // a byte.
                                presentFields = SafeParcelReader.readByte(parcel, header);
                                break;
                            case 8:
                                errorSpread = SafeParcelReader.readFloat(parcel, header);
                                break;
                            case 9:
                                errorConcentration = SafeParcelReader.readFloat(parcel, header);
                                break;
                            default:
                                SafeParcelReader.skipUnknownField(parcel, header);
                        }
                    } else {
                        // readSize returns the field's body length in bytes, reading the separate
                        // size int when the header marks one, so start is the first byte of the
                        // body.
                        int size = SafeParcelReader.readSize(parcel, header);
                        int start = parcel.dataPosition();
                        // An empty float array field is read as null.
                        if (size == 0) {
                            attitude = null;
                        } else {
                            // createFloatArray reads a length int and then that many floats.
                            attitude = parcel.createFloatArray();
                            // Jumping to start + size leaves the position exactly after the field
                            // whatever createFloatArray consumed, which keeps the next header
                            // aligned. For a 3-element array the body is 4 + 12 = 16 bytes, so the
                            // position becomes start + 16.
                            parcel.setDataPosition(start + size);
                        }
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments are the array, then ids 4, 5, 6, 7, 8 and 9 in order.
                return new DeviceOrientation(attitude, heading, headingError, elapsedNanos, presentFields, errorSpread, errorConcentration);
            }
            // DeviceOrientationRequest reads only id 2, a long, and id 6, a boolean; every other
            // id is skipped. The constructor takes id 2 first.
            case 15: {
                boolean option = false;
                long samplingPeriod = 0L;
                int end = SafeParcelReader.validateObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 6) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            option = SafeParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        samplingPeriod = SafeParcelReader.readLong(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new DeviceOrientationRequest(samplingPeriod, option);
            }
            // GeofencingRequest reads a list of zzek at id 1, an int at id 2 and a string at id 4,
            // and skips id 3. The constructor takes id 2, then id 1, then id 4.
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int initialTrigger = 0;
                String tag = null;
                ArrayList geofences = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 4) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                tag = SafeParcelReader.createString(parcel, header);
                            }
                        } else {
                            initialTrigger = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        geofences = SafeParcelReader.createTypedList(parcel, header, zzek.CREATOR);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new GeofencingRequest(initialTrigger, geofences, tag);
            }
            // CameraPosition ids start at 2, so id 1 and anything above 5 are skipped. The
            // arguments follow ids 2 to 5: a LatLng, then three floats.
            case 17: {
                float tilt = 0.0F;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                float bearing = 0.0F;
                float zoom = 0.0F;
                LatLng target = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    SafeParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    bearing = SafeParcelReader.readFloat(parcel, header);
                                }
                            } else {
                                tilt = SafeParcelReader.readFloat(parcel, header);
                            }
                        } else {
                            zoom = SafeParcelReader.readFloat(parcel, header);
                        }
                    } else {
                        // Without id 2, the target passed to the constructor is null.
                        target = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new CameraPosition(target, zoom, tilt, bearing);
            }
            // StreetViewPanoramaOrientation reads floats at id 2 and id 3, passed in that order;
            // both are 0 when absent.
            case 18: {
                float bearing = 0.0F;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                float tilt = 0.0F;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            bearing = SafeParcelReader.readFloat(parcel, header);
                        }
                    } else {
                        tilt = SafeParcelReader.readFloat(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StreetViewPanoramaOrientation(tilt, bearing);
            }
            // StreetViewSource reads a single int at id 2. With an empty body the loop never runs
            // and the value stays 0.
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int sourceType = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        sourceType = SafeParcelReader.readInt(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StreetViewSource(sourceType);
            }
            // StrokeStyle reads ids 2 to 6, passed in id order: a float, two ints, a boolean and a
            // StampStyle. The StampStyle stays null when id 6 is absent.
            case 20: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int fromColor = 0;
                int toColor = 0;
                boolean geodesic = false;
                float width = 0.0F;
                StampStyle stamp = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    if (fieldId != 6) {
                                        SafeParcelReader.skipUnknownField(parcel, header);
                                    } else {
                                        stamp = (StampStyle) SafeParcelReader.createParcelable(parcel, header, StampStyle.CREATOR);
                                    }
                                } else {
                                    geodesic = SafeParcelReader.readBoolean(parcel, header);
                                }
                            } else {
                                toColor = SafeParcelReader.readInt(parcel, header);
                            }
                        } else {
                            fromColor = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        width = SafeParcelReader.readFloat(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StrokeStyle(width, fromColor, toColor, geodesic, stamp);
            }
            // StyleSpan reads a StrokeStyle at id 2 and a double at id 3, passed in that order.
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                StrokeStyle style = null;
                double segments = 0.0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            segments = SafeParcelReader.readDouble(parcel, header);
                        }
                    } else {
                        style = (StrokeStyle) SafeParcelReader.createParcelable(parcel, header, StrokeStyle.CREATOR);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StyleSpan(style, segments);
            }
            // Tile reads ints at ids 2 and 3 and a byte array at id 4, passed in id order.
            case 22: {
                int height = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int width = 0;
                byte[] data = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                // createByteArray gives null for a zero-size field, so data is
                                // null both for an empty field and for an absent one.
                                data = SafeParcelReader.createByteArray(parcel, header);
                            }
                        } else {
                            height = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        width = SafeParcelReader.readInt(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Tile(width, height, data);
            }
            // TileOverlayOptions reads a provider binder at id 2 and scalars at ids 3 to 6. fadeIn
            // starts true, so a parcel without id 5 yields true, while the other flag and floats
            // default to false and 0.
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean visible = false;
                boolean fadeIn = true;
                float zIndex = 0.0F;
                float transparency = 0.0F;
                IBinder binder = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    if (fieldId != 6) {
                                        SafeParcelReader.skipUnknownField(parcel, header);
                                    } else {
                                        transparency = SafeParcelReader.readFloat(parcel, header);
                                    }
                                } else {
                                    fadeIn = SafeParcelReader.readBoolean(parcel, header);
                                }
                            } else {
                                zIndex = SafeParcelReader.readFloat(parcel, header);
                            }
                        } else {
                            visible = SafeParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        // readIBinder reads a binder inside the field; a zero-size field gives
                        // null.
                        binder = SafeParcelReader.readIBinder(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                TileOverlayOptions options = new TileOverlayOptions();
                options.b = true;
                options.d = true;
                options.e = 0.0F;
                // Read only for its side effect; the value is unused.
                int marker = MapConstants.classLoadMarker;
                TileProviderDelegate delegate;
                // When id 2 is absent, the delegate stays null.
                if (binder == null) {
                    delegate = null;
                } else {
                    // queryLocalInterface returns an in-process object registered under this
                    // descriptor, if any; it is used directly when it implements
                    // TileProviderDelegate.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
                    // Otherwise the binder is wrapped in a TileProviderDelegateProxy built with
                    // the same descriptor string.
                    delegate = localInterface instanceof TileProviderDelegate ? (TileProviderDelegate) localInterface
                            : new TileProviderDelegateProxy(binder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate", 4);
                }

                // The delegate and the parsed values are assigned last, so each of these fields
                // ends up holding the value from the parcel or its local default.
                options.a = delegate;
                options.b = visible;
                options.c = zIndex;
                options.d = fadeIn;
                options.e = transparency;
                return options;
            }
            // VisibleRegion reads four LatLng values at ids 2 to 5 and a LatLngBounds at id 6,
            // passed in id order. Each absent one is null.
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                LatLng nearLeft = null;
                LatLng nearRight = null;
                LatLng farLeft = null;
                LatLng farRight = null;
                LatLngBounds latLngBounds = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    if (fieldId != 6) {
                                        SafeParcelReader.skipUnknownField(parcel, header);
                                    } else {
                                        latLngBounds = (LatLngBounds) SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                                    }
                                } else {
                                    farRight = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                                }
                            } else {
                                farLeft = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            }
                        } else {
                            nearRight = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                        }
                    } else {
                        nearLeft = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, latLngBounds);
            }
            // Cap reads an int at id 2, a binder at id 3 and a nullable Float at id 4. The
            // constructor takes the int, the icon built from the binder, and then the Float.
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int capType = 0;
                IBinder binder = null;
                Float refWidth = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                // readFloatObject gives null for a zero-size field, so an
                                // explicitly empty field and an absent one both leave refWidth
                                // null.
                                refWidth = SafeParcelReader.readFloatObject(parcel, header);
                            }
                        } else {
                            binder = SafeParcelReader.readIBinder(parcel, header);
                        }
                    } else {
                        capType = SafeParcelReader.readInt(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                BitmapDescriptor2 icon;
                // Without a binder there is no icon, and Cap receives null.
                if (binder == null) {
                    icon = null;
                } else {
                    // asInterface turns the binder into an IObjectWrapper, which the new
                    // BitmapDescriptor2 holds.
                    IObjectWrapper wrapper = ObjectWrapperStub.asInterface(binder);
                    icon = new BitmapDescriptor2(wrapper);
                }

                return new Cap(capType, icon, refWidth);
            }
            // CircleOptions reads ids 2 to 10 and fills the object's fields directly after parsing
            // rather than passing them to a constructor. Missing fields leave a null center, zeros
            // for the numbers, false flags and a null pattern list.
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int fillColor = 0;
                boolean visible = false;
                boolean clickable = false;
                int strokeColor = 0;
                float zIndex = 0.0F;
                ArrayList strokePattern = null;
                float strokeWidth = 0.0F;
                LatLng center = null;
                double radius = 0.0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            center = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            radius = SafeParcelReader.readDouble(parcel, header);
                            break;
                        case 4:
                            strokeWidth = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case 5:
                            strokeColor = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            fillColor = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            zIndex = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case 8:
                            visible = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            clickable = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            // Pattern items are decoded one by one with PatternItem.CREATOR inside
                            // field 10's bounds.
                            strokePattern = SafeParcelReader.createTypedList(parcel, header, PatternItem.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                // The fields below are set in id order, 2 to 10.
                CircleOptions options = new CircleOptions(0);
                options.a = center;
                options.b = radius;
                options.c = strokeWidth;
                options.d = strokeColor;
                options.e = fillColor;
                options.f = zIndex;
                options.g = visible;
                options.h = clickable;
                options.i = strokePattern;
                return options;
            }
            // FeatureLayerOptions reads strings at id 1 and id 2. The constructor takes id 1
            // first, even though the locals are declared the other way round.
            case 27: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String datasetId = null;
                String featureType = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            datasetId = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        featureType = SafeParcelReader.createString(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new FeatureLayerOptions(featureType, datasetId);
            }
            // FeatureStyle uses wrapper types, so an absent field stays null and stays distinct
            // from a stored 0. The constructor takes ids 1 to 4 in order.
            case 28: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Integer strokeColor = null;
                Float strokeWidth = null;
                Float pointRadius = null;
                Integer fillColor = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    SafeParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    pointRadius = SafeParcelReader.readFloatObject(parcel, header);
                                }
                            } else {
                                strokeWidth = SafeParcelReader.readFloatObject(parcel, header);
                            }
                        } else {
                            // readIntegerObject gives null for a zero-size field and otherwise
                            // boxes the int it reads.
                            strokeColor = SafeParcelReader.readIntegerObject(parcel, header);
                        }
                    } else {
                        fillColor = SafeParcelReader.readIntegerObject(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new FeatureStyle(fillColor, strokeColor, strokeWidth, pointRadius);
            }
            // Any kind outside 0 to 28 decodes GroundOverlayOptions. It reads a binder at id 2, a
            // LatLng at id 3, floats at ids 4 and 5, a LatLngBounds at id 6, floats at ids 7 and
            // 8, a boolean at id 9, floats at ids 10 to 12 and a boolean at id 13. Id 1 and ids
            // above 13 are skipped.
            default: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                LatLng location = null;
                LatLngBounds bounds = null;
                float width = 0.0F;
                float height = 0.0F;
                float bearing = 0.0F;
                float zIndex = 0.0F;
                boolean visible = false;
                float transparency = 0.0F;
                IBinder binder = null;
                float anchorU = 0.0F;
                float anchorV = 0.0F;
                boolean clickable = false;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            binder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case 3:
                            location = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 4:
                            width = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case 5:
                            height = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case 6:
                            bounds = (LatLngBounds) SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                            break;
                        case 7:
                            bearing = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case 8:
                            zIndex = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case 9:
                            visible = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            transparency = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case 11:
                            anchorU = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case 12:
                            anchorV = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case 13:
                            clickable = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                GroundOverlayOptions options = new GroundOverlayOptions();
                options.h = true;
                options.i = 0.0F;
                options.j = 0.5F;
                options.k = 0.5F;
                options.l = false;
                // The id 2 binder is turned into an IObjectWrapper and placed in a new
                // BitmapDescriptor2 for the image slot.
                IObjectWrapper wrapper = ObjectWrapperStub.asInterface(binder);
                options.a = new BitmapDescriptor2(wrapper);
                // The remaining fields are copied from the locals in id order, 3 to 13, so each
                // ends with the parsed value or its local default.
                options.b = location;
                options.c = width;
                options.d = height;
                options.e = bounds;
                options.f = bearing;
                options.g = zIndex;
                options.h = visible;
                options.i = transparency;
                options.j = anchorU;
                options.k = anchorV;
                options.l = clickable;
                return options;
            }
        }
    }

    /**
     * Returns an array of length i whose component type matches the type createFromParcel builds
     * for the same kind. A length of 0 gives an empty array, and a negative length throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        // Each case must name the same type as the matching case in createFromParcel. If they
        // differed, storing a decoded object in the returned array would throw
        // ArrayStoreException.
        switch (this.kind) {
            case 0:
                return new LocationSettingsStates[i];
            case 1:
                return new zzal[i];
            case 2:
                return new SleepClassifyEvent[i];
            case 3:
                return new SleepSegmentEvent[i];
            case 4:
                return new SleepSegmentRequest[i];
            case 5:
                return new zzas[i];
            case 6:
                return new zzb[i];
            case 7:
                return new ActivityRecognitionResult[i];
            case 8:
                return new ActivityTransition[i];
            case 9:
                return new ActivityTransitionEvent[i];
            case 10:
                return new ActivityTransitionRequest[i];
            case 11:
                return new ActivityTransitionResult[i];
            case 12:
                return new CurrentLocationRequest[i];
            case 13:
                return new DetectedActivity[i];
            case 14:
                return new DeviceOrientation[i];
            case 15:
                return new DeviceOrientationRequest[i];
            case 16:
                return new GeofencingRequest[i];
            case 17:
                return new CameraPosition[i];
            case 18:
                return new StreetViewPanoramaOrientation[i];
            case 19:
                return new StreetViewSource[i];
            case 20:
                return new StrokeStyle[i];
            case 21:
                return new StyleSpan[i];
            case 22:
                return new Tile[i];
            case 23:
                return new TileOverlayOptions[i];
            case 24:
                return new VisibleRegion[i];
            case 25:
                return new Cap[i];
            case 26:
                return new CircleOptions[i];
            case 27:
                return new FeatureLayerOptions[i];
            case 28:
                return new FeatureStyle[i];
            default:
                // Any kind outside 0 to 28 lands here, matching the default branch of
                // createFromParcel.
                return new GroundOverlayOptions[i];
        }
    }
}

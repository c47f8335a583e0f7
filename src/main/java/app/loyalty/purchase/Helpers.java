/*
 * Static helpers of several kinds. Some turn small int codes into enum-style name strings. Two
 * gate crypto use on FipsState.restricted. Others wrap Compose group and remembered-value calls,
 * and the rest are short map, builder, string and channel shortcuts. The class holds no state of
 * its own. The only shared state it reads is FipsState.restricted and whatever Composer or
 * collection the caller passes in. Most Compose wrappers open and close their own replace group,
 * but nextGroupRememberedValue leaves a freshly opened group for the caller to end.
 */
package app.loyalty.purchase;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

import app.auth.StateSetter;
import app.core3.DefaultValueFunction;
import app.mvi.ChanViewAction;

import builder.ValueBuilder;

import channel.EventChannel;

import app.sheet.ActionDispatcher;

import events.IndexedEvent;

import fips.FipsState;

import oids.OidEntry;
import oids.ParameterEntry;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import kotlinx.coroutines.android.AndroidDispatcherFactory;

import source.ValueSource;

import values.BuiltValue;

public abstract class Helpers {
    /**
     * Maps 1 to LEGACY and 2 to LATEST. Any other value gives the four-letter string "null", not a
     * null reference.
     */
    public static String versionName(int value) {
        if (value == 1) {
            return "LEGACY";
        }
        if (value != 2) {
            return "null";
        }
        return "LATEST";
    }

    /**
     * The nested ternary checks 1 to 4 in turn: 1 gives OK, 2 TRANSIENT_ERROR, 3 FATAL_ERROR, 4
     * INVALID_PAYLOAD, and any other value gives "null". Tracing 3: it is not 1 and not 2, and
     * then equals 3, so the result is FATAL_ERROR.
     */
    public static String statusName(int value) {
        return value != 1 ? value != 2 ? value != 3 ? value != 4 ? "null" : "INVALID_PAYLOAD" : "FATAL_ERROR" : "TRANSIENT_ERROR" : "OK";
    }

    /**
     * Case 9 returns uppercase "NULL" as a real token name, while unknown codes such as 0 or 11
     * return lowercase "null".
     */
    public static String tokenName(int value) {
        switch (value) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    /**
     * Code 1 takes the non-FIPS check and every other code takes the FIPS-module check. Neither
     * check reads its argument. With restricted clear, both return true. With restricted set, code
     * 1 gives false, and any other code gives true only on a FIPS BoringSSL build.
     */
    public static boolean isCompatible(int compatibility) {
        if (compatibility != 1) {
            return allowsFipsModule(compatibility);
        }
        return allowsNonFips(compatibility);
    }

    /**
     * Delegates to toIndex, so it has the same 1-to-0, 2-to-1, 3-to-2 mapping and throws for
     * anything else.
     */
    public static final int resolveIndex(int value) {
        return toIndex(value);
    }

    /**
     * The argument is unused. The result is true exactly when FipsState.restricted is clear.
     */
    public static final boolean allowsNonFips(int compatibility) {
        return !FipsState.restricted.get();
    }

    // When restricted, only allowed if Conscrypt reports a BoringSSL FIPS build.
    public static final boolean allowsFipsModule(int compatibility) {
        if (FipsState.restricted.get()) {
            Boolean fipsBuild;
            try {
                // Uses reflection, so Conscrypt need not be on the classpath, and the static
                // method is invoked with a null target. A missing class or method, or any other
                // exception here, is logged and treated as a non-FIPS build.
                fipsBuild = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild").invoke(null);
            } catch (Exception e) {
                FipsState.logger.info("Conscrypt is not available or does not support checking for FIPS build.");
                fipsBuild = Boolean.FALSE;
            }
            if (!fipsBuild) {
                return false;
            }
        }
        // Reached when the restricted flag is clear, or when Conscrypt confirmed a FIPS build.
        return true;
    }

    /**
     * Returns 1 to 4 unchanged. Any other value, for example 0 or 5, hits throw null, which throws
     * NullPointerException.
     */
    public static int checkedState(int value) {
        if (value == 1) {
            return 1;
        }
        if (value == 2) {
            return 2;
        }
        if (value == 3) {
            return 3;
        }
        if (value != 4) {
            throw null;
        }
        return 4;
    }

    /**
     * Shifts the codes 1 to 3 down to indices 0 to 2, so 3 gives 2. Values such as 0 or 4 throw
     * NullPointerException.
     */
    public static int toIndex(int value) {
        if (value == 1) {
            return 0;
        }
        if (value == 2) {
            return 1;
        }
        if (value != 3) {
            throw null;
        }
        return 2;
    }

    /**
     * Brackets the resource lookup in a replace group keyed by key on composer. The painter itself
     * is loaded through resourceComposer with the caller's changed flags. Start and end are paired
     * here, so the caller needs no cleanup.
     */
    public static Painter painterResourceInGroup(Composer composer, int key, int id, Composer resourceComposer, int changed) {
        composer.startReplaceGroup(key);
        Painter painter = PainterResources_androidKt.painterResource(id, resourceComposer, changed);
        composer.endReplaceGroup();
        return painter;
    }

    /**
     * Mutates builder by setting the source's current value before building, so the builder keeps
     * that value afterwards.
     */
    public static BuiltValue buildWithValue(ValueSource source, ValueBuilder builder) {
        builder.setValue(source.getValue());
        return builder.build();
    }

    /**
     * Ends the replace group the caller has open, then starts a new one under key before reading
     * its remembered value. The caller must already be inside a group and must end this new one.
     */
    public static Object nextGroupRememberedValue(Composer composer, int key) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }

    /**
     * Same group bracketing as painterResourceInGroup, but loads a string resource.
     */
    public static String stringResourceInGroup(Composer composer, int key, int id, Composer resourceComposer, int changed) {
        composer.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(id, resourceComposer, changed);
        composer.endReplaceGroup();
        return text;
    }

    /**
     * Keeps whatever builder already holds and returns the combined text. A null message is
     * appended as "null" by StringBuilder.
     */
    public static String appendMessage(Exception e, StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }

    // Stores the list under key and starts a new list holding the given first item.
    public static ArrayList putListAndCreate(int key, HashMap map, ArrayList list, int capacity, String first) {
        // Replaces any list already stored under key, which is boxed to an Integer.
        map.put(key, list);
        ArrayList next = new ArrayList<>(capacity);
        next.add(first);
        return next;
    }

    public static Iterator serviceIterator() {
        try {
            // Yields exactly one newly built AndroidDispatcherFactory. A failure while building it is
            // rethrown as ServiceConfigurationError, keeping the cause.
            return Arrays.asList(new AndroidDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Builds a new dispatcher on every call and stores it as the composer's remembered value for
     * the current slot, so later recompositions can read it back with rememberedValue.
     */
    public static ActionDispatcher rememberActionDispatcher(Function1 function, int id, Composer composer) {
        ActionDispatcher dispatcher = new ActionDispatcher(function, id);
        composer.updateRememberedValue(dispatcher);
        return dispatcher;
    }

    /**
     * Records an empty replace group under key, then returns the exception without throwing it.
     * The caller must throw it.
     */
    public static NoWhenBranchMatchedException noWhenBranchInGroup(Composer composer, int key) {
        composer.startReplaceGroup(key);
        composer.endReplaceGroup();
        return new NoWhenBranchMatchedException();
    }

    public static EventDispatcher rememberEventDispatcher(Function1 function, int id, Composer composer) {
        EventDispatcher dispatcher = new EventDispatcher(function, id);
        composer.updateRememberedValue(dispatcher);
        return dispatcher;
    }

    /**
     * Same pattern as rememberEventDispatcher, but wraps a MutableState with a StateSetter.
     */
    public static StateSetter rememberStateSetter(MutableState state, int id, Composer composer) {
        StateSetter setter = new StateSetter(state, id);
        composer.updateRememberedValue(setter);
        return setter;
    }

    /**
     * Stores under a boxed Integer key and overwrites any earlier entry for it.
     */
    public static void putParameterEntry(int first, int second, ASN1ObjectIdentifier parameters, HashMap map, Integer key) {
        map.put(key, new ParameterEntry(first, second, parameters));
    }

    public static void putOidEntry(int oid, String name, HashMap map, String key) {
        map.put(key, new OidEntry(oid, name));
    }

    /**
     * Puts run in order, so if key equals key1 the second value wins. With both keys 5, the map
     * ends with value1.
     */
    public static void putEntries(int key, HashMap map, String value, int key1, String value1) {
        map.put(key, value);
        map.put(key1, value1);
    }

    /**
     * Wraps the index in a new IndexedEvent for each send.
     */
    public static void sendIndexedEvent(int index, EventChannel channel) {
        channel.send(new IndexedEvent(index));
    }

    /**
     * Uses StringBuilder's double formatting: prefix "x=", value 1.0 and suffix ";" append
     * "x=1.0;".
     */
    public static void appendDouble(StringBuilder builder, String prefix, double value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }

    /**
     * Closes two nodes, so it must follow two unmatched startNode calls. It then reports whether
     * composition tracing is active.
     */
    public static boolean endNodesAndCheckTrace(Composer composer) {
        composer.endNode();
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * 1 gives INITIALIZE, 2 SWITCH_TO_SOURCE_SERVICE and 3 DECODE_DATA. Other codes give the
     * string "null".
     */
    public static String reasonName(int value) {
        if (value == 1) {
            return "INITIALIZE";
        }
        if (value == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (value != 3) {
            return "null";
        }
        return "DECODE_DATA";
    }

    /**
     * Codes 1 to 6 name the stages in order, from INITIALIZE to FINISHED. Any other code gives
     * "null".
     */
    public static String stageName(int value) {
        switch (value) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                return "null";
        }
    }

    /**
     * 1 gives IDLE, 2 QUEUING, 3 QUEUED and 4 RUNNING. Other codes give "null".
     */
    public static String workStateName(int value) {
        if (value == 1) {
            return "IDLE";
        }
        if (value == 2) {
            return "QUEUING";
        }
        if (value == 3) {
            return "QUEUED";
        }
        if (value != 4) {
            return "null";
        }
        return "RUNNING";
    }

    /** Replaces the value of channel with the default that DefaultValueFunction gives for kind. */
    public static void emitEvent(int kind, ChanViewAction<?> channel) {
        channel.update(new DefaultValueFunction(kind));
    }
}

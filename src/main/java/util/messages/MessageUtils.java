/*
 * Static helpers that turn numbers and objects into text, combine hash codes, do small arithmetic
 * and pass built text or values on to logging, reporting and factory calls. The class has no
 * fields, so no state is shared between calls and the methods can be called in any order. Many
 * methods take a caller's StringBuilder and append after whatever it already holds, changing that
 * builder in place. Where a result is returned, it is the builder's whole text, not only the parts
 * added here.
 */
package util.messages;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.JsonReader;
import android.util.Log;

import androidx.camera.core.CameraControl;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.l.q_2;
import com.applovin.impl.mediation.g_2;
import com.applovin.impl.sdk.x;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.exoplayer2.ParserException;
import com.google.android.gms.internal.ads.zzcf;
import com.kidoz.sdk.api.general.utils.SDKLogger;
import com.moloco.sdk.publisher.AdFormatType;
import com.revenuecat.purchases.common.LogIntent;
import com.revenuecat.purchases.common.LogWrapperKt;
import com.superwall.sdk.paywall.presentation.PaywallInfo;

import h.e.b.c3.s_2;
import h.e.b.c3.v1;
import h.e.b.c3.w1;
import h.h.e.d2;
import h.h.e.o2;
import h.h.e.q1;
import h.h.e.t0;
import h.h.e.z1;
import h.h.f.o.t_2;
import h.i.a.b;
import h.p.b.e.d;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import k.d.c.c.i3.r_2;
import k.d.c.e.f.a.ab0;
import k.d.c.e.f.a.bh;
import k.d.c.e.f.a.hm3;
import k.d.c.e.f.a.ij2;
import k.d.c.e.f.a.na2;
import k.d.c.e.f.g.l0;
import k.d.e.a.b.f_2;
import k.d.g.j_2;

import n.e0.c.f0;

import net.pubnative.lite.sdk.analytics.ReportingEvent;
import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.utils.svgparser.utils.SVGParserImpl;

import org.xml.sax.Attributes;

/**
 * Shared helpers for string building, logging and small calculations.
 */
public class MessageUtils {
    /**
     * String concatenation writes the int in decimal, so ("id=", 7, ";") gives "id=7;". A null
     * prefix or suffix becomes the text "null" instead of throwing.
     */
    public static String concatWithInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * The message is wrapped in a CameraControl.OperationCanceledException and handed to
     * completer.d; the exception is passed on, never thrown here.
     */
    public static void reportCancellation(String message, b completer) {
        completer.d(new CameraControl.OperationCanceledException(message));
    }

    /**
     * For example, ("size ", 640, "x", 480) gives "size 640x480".
     */
    public static String concatTwoInts(String prefix, int first, String separator, int second) {
        return prefix + first + separator + second;
    }

    /**
     * The two strings are joined before the call, so logger.b gets the tag first and the combined
     * text second.
     */
    public static void sendConcatenated(String prefix, String suffix, x logger, String tag) {
        logger.b(tag, prefix + suffix);
    }

    /**
     * For example, ("[", 3, ",", 4, "]") gives "[3,4]".
     */
    public static String concatMixed(String prefix, int first, String separator, int second, String suffix) {
        return prefix + first + separator + second + suffix;
    }

    /**
     * The two strings are joined first and passed to q_2.c with the tag as the first argument.
     */
    public static void logConcatenated(String prefix, String suffix, String tag) {
        q_2.c(tag, prefix + suffix);
    }

    /**
     * The long is written in decimal with its sign, so ("t=", -5L) gives "t=-5".
     */
    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /**
     * The text is built the same way as in logConcatenated, but it goes to r_2.f instead.
     */
    public static void reportConcatenated(String prefix, String suffix, String tag) {
        r_2.f(tag, prefix + suffix);
    }

    /**
     * The fragment is rendered through its toString, and a null fragment becomes "null".
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static void sendTripleConcat(String first, String second, String third, x logger, String tag) {
        logger.b(tag, first + second + third);
    }

    public static String concatObject(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * Returns nothing and changes the caller's builder. If the builder holds "p", then (1, "-", 2,
     * "!") leaves "p1-2!".
     */
    public static void appendIntsAndStrings(StringBuilder builder, int first, String separator, int second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    public static String concatObjectToString(String prefix, Object value) {
        return (prefix + value).toString();
    }

    /**
     * The listener's string form goes after the builder's current content, and logger.b receives
     * the whole builder text.
     */
    public static void sendListenerLog(StringBuilder builder, MaxAdListener listener, x logger, String tag) {
        builder.append(listener);
        logger.b(tag, builder.toString());
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    /**
     * The char is appended as one character, not as its numeric code, so ("a", ':', "b") appends
     * "a:b".
     */
    public static void appendWithChar(StringBuilder builder, String first, char separator, String second) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
    }

    /**
     * Integer.hashCode returns the value itself, so (5, 31, 31) gives (5 + 31) * 31 = 1116. The
     * hash argument is the running total when hashes are chained, and int overflow wraps without
     * error.
     */
    public static int hashCombineInt(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /**
     * The message goes after the builder's existing content, and the adapter logs the full builder
     * text.
     */
    public static void logToAdManagerAdapter(StringBuilder builder, String message, GoogleAdManagerMediationAdapter adapter) {
        builder.append(message);
        adapter.log(builder.toString());
    }

    public static String concatThreeStrings(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The list hash depends on every element's hash in order, so equal lists give equal results. A
     * null list throws NullPointerException.
     */
    public static int hashCombineList(List list, int hash, int multiplier) {
        return (list.hashCode() + hash) * multiplier;
    }

    public static String concatFourStrings(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static void logToMediationAdapter(StringBuilder builder, String message, GoogleMediationAdapter adapter) {
        builder.append(message);
        adapter.log(builder.toString());
    }

    /**
     * Any null part appears as the text "null" in the result.
     */
    public static String concatFiveStrings(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /**
     * Appends the message, then writes the whole builder text with Log.e at error priority.
     */
    public static void logErrorBuilder(StringBuilder builder, String message, String tag) {
        builder.append(message);
        Log.e(tag, builder.toString());
    }

    public static String concatType(String prefix, Type type) {
        return prefix + type;
    }

    public static void appendThreeStrings(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /**
     * The float is written through Float.toString, so 1.5f with '%' adds "1.5%" and 2f adds
     * "2.0%". The returned string includes anything appended to the builder earlier.
     */
    public static String appendFloatAndChar(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static void wrapUnmodifiableMap(HashMap map) {
        Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * If the builder holds "w=", then (10, 'p') returns "w=10p". The builder keeps this text, so
     * later appends continue after it.
     */
    public static String appendIntAndChar(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The event is stamped with the wall-clock milliseconds at the time of this call. Values set
     * earlier through these three setters are overwritten.
     */
    public static void fillEventFormatPlatform(ReportingEvent event, String adFormat, String platform) {
        event.setTimestamp(System.currentTimeMillis());
        event.setAdFormat(adFormat);
        event.setPlatform(platform);
    }

    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The ad's session id is stored as the event's impression id, together with the campaign and
     * config ids.
     */
    public static void fillEventIds(Ad ad, ReportingEvent event) {
        event.setImpId(ad.getSessionId());
        event.setCampaignId(ad.getCampaignId());
        event.setConfigId(ad.getConfigId());
    }

    public static String appendLongAndString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Runs f_2.c on the first three arrays, then f_2.f on two pairs, in that order. An exception
     * from an earlier call stops the later ones.
     */
    public static void checkLongArrays(long[] first, long[] second, long[] third, long[] fourth, long[] fifth, long[] sixth, long[] seventh) {
        f_2.c(first, second, third);
        f_2.f(fourth, fifth);
        f_2.f(sixth, seventh);
    }

    public static String appendPaywallInfoAndChar(StringBuilder builder, PaywallInfo info, char suffix) {
        builder.append(info);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Only the first count elements of args are used as format arguments. If count is larger than
     * args.length, Arrays.copyOf pads with nulls, which format prints as "null". String.format
     * uses the default locale. The formatted text goes to n.e0.c.q_2.f with message, then to
     * LogWrapperKt.log with the intent.
     */
    public static void logFormattedIntent(Object[] args, int count, String format, String message, LogIntent intent) {
        String formatted = String.format(format, Arrays.copyOf(args, count));
        n.e0.c.q_2.f(formatted, message);
        LogWrapperKt.log(intent, formatted);
    }

    /**
     * (2, 3, 4, 100) gives 100 - (2 + 3) * 4 = 80. Int overflow wraps.
     */
    public static int computeIntExpression(int first, int second, int factor, int total) {
        return total - (first + second) * factor;
    }

    public static String appendObjectAndString(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStringAndChar(StringBuilder builder, String value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendThreeStringsReturn(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * A standard list prints as "[a, b]", so a list of 1 and 2 with ';' appends "[1, 2];".
     */
    public static String appendListAndChar(StringBuilder builder, List list, char suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Standard maps print as "{k=v, ...}" in their own iteration order before the suffix char.
     */
    public static String appendMapAndChar(StringBuilder builder, Map map, char suffix) {
        builder.append(map);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The boolean is appended as "true" or "false".
     */
    public static String appendBooleanAndChar(StringBuilder builder, boolean value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The angle is in radians for Math.sin, so (π/2, 10, 5) gives 1 * 10 + 5 = 15.
     */
    public static double sineScaleOffset(double angle, double scale, double offset) {
        return Math.sin(angle) * scale + offset;
    }

    /**
     * Formats in the same way as logFormattedIntent, including the count and padding rules, but
     * returns the text instead of logging it.
     */
    public static String formatAndValidate(Object[] args, int count, String format, String message) {
        String formatted = String.format(format, Arrays.copyOf(args, count));
        n.e0.c.q_2.f(formatted, message);
        return formatted;
    }

    /**
     * Maps value linearly by subtracting start, scaling, then shifting. (5, 2, 3, 1) gives (5 - 2)
     * * 3 + 1 = 10.
     */
    public static float lerpFloat(float value, float start, float scale, float offset) {
        return (value - start) * scale + offset;
    }

    public static StringBuilder newBuilderWithChar(char first) {
        return new StringBuilder().append(first);
    }

    /**
     * Reads the local name of the attribute at index and returns the ordinal of the matching
     * SVGAttr constant. The result depends on the enum's declaration order.
     */
    public static int svgAttributeOrdinal(Attributes attributes, int index) {
        return SVGParserImpl.SVGAttr.fromString(attributes.getLocalName(index)).ordinal();
    }

    /**
     * Multiplies before dividing, and integer division truncates toward zero. (7, 3, 2, 1) gives
     * 21 / 2 = 10, plus 1 = 11. A zero denominator throws ArithmeticException, and a large product
     * can overflow.
     */
    public static int scaledIntDivide(int value, int numerator, int denominator, int offset) {
        return value * numerator / denominator + offset;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false. (true, 0, 31) gives 1231 * 31 =
     * 38161.
     */
    public static int hashCombineBoolean(boolean value, int hash, int multiplier) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    public static StringBuilder newBuilderWithString(String first) {
        return new StringBuilder().append(first);
    }

    /**
     * The arrays are passed to f_2.f in two pairs. The returned sum left + right does not depend
     * on them.
     */
    public static int checkLongArraysSum(long[] first, long[] second, long[] third, long[] fourth, int left, int right) {
        f_2.f(first, second);
        f_2.f(third, fourth);
        return left + right;
    }

    public static StringBuilder newBuilderStringIntString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * (3, 4, 5, 2) gives (3 * 4 + 5) * 2 = 34. Long overflow wraps.
     */
    public static long scaleLong(long value, long factor, long addend, long multiplier) {
        return (value * factor + addend) * multiplier;
    }

    public static StringBuilder newBuilderFiveParts(String prefix, int first, String separator, int second, String suffix) {
        return new StringBuilder().append(prefix).append(first).append(separator).append(second).append(suffix);
    }

    /**
     * The message and cause go only to ab0.zzh. The returned RemoteException is built with the
     * no-argument constructor and is returned, not thrown.
     */
    public static RemoteException createRemoteException(String message, Throwable cause) {
        ab0.zzh(message, cause);
        return new RemoteException();
    }

    public static StringBuilder newBuilderWithLong(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * Adds the given spec to the list first, then returns a new s_2 built from first and second.
     * The new s_2 is not added to the list.
     */
    public static s_2 addAndCreateSpec(List list, s_2 spec, w1.b first, w1.a second) {
        list.add(spec);
        return new s_2(first, second);
    }

    public static StringBuilder newBuilderTwoStrings(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Adds spec to specs and value to values, then returns a fresh v1 that is in neither list.
     */
    public static v1 addToListsAndCreate(List specs, s_2 spec, ArrayList values, v1 value) {
        specs.add(spec);
        values.add(value);
        return new v1();
    }

    public static StringBuilder newBuilderThreeStrings(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * Wraps the value in t_2 and calls d2.y, then passes the wrapped value and the options to
     * d2.m. This order is kept.
     */
    public static t0 createTimedResult(long value, o2 options) {
        t_2 wrapped = new t_2(value);
        d2.y();
        return d2.m(wrapped, options);
    }

    public static StringBuilder newBuilderFiveStrings(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * Passes value and name to n.e0.c.q_2.g. Only key reaches the returned d.a.
     */
    public static d.a createAdapterResult(String value, String name, String key) {
        n.e0.c.q_2.g(value, name);
        return new d.a<>(key);
    }

    /**
     * The map is copied first, so later changes to the argument do not show in the result. The
     * copy is shallow, and the view throws UnsupportedOperationException on any change.
     */
    public static Map copyUnmodifiableMap(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * The duration is converted to milliseconds, so (SECONDS, 3) gives 3000. The result is boxed
     * as a Long and handed with the key to b.a. toMillis saturates at the long limits instead of
     * overflowing.
     */
    public static com.applovin.impl.sdk.c.b createTimedEntry(TimeUnit unit, long duration, String key) {
        return com.applovin.impl.sdk.c.b.a(key, Long.valueOf(unit.toMillis(duration)));
    }

    public static f0 createWrapper(Object value) {
        com.moloco.sdk.f_2.q5(value);
        return new f0<>();
    }

    /**
     * (10, 2, 4, 1) gives (10 - 2) / 4 + 1 = 3.0. A zero divisor gives infinity or NaN instead of
     * throwing.
     */
    public static float scaleFloatDivide(float value, float start, float divisor, float offset) {
        return (value - start) / divisor + offset;
    }

    /**
     * Only the event type is set. Other fields keep their defaults until calls such as
     * fillEventIds and fillEventFormatPlatform set them.
     */
    public static ReportingEvent createReportingEvent(String eventType) {
        ReportingEvent event = new ReportingEvent();
        event.setEventType(eventType);
        return event;
    }

    /**
     * The value is appended directly after the message with no separator, so ("bad length ", 5)
     * gives "bad length 5".
     */
    public static ParserException createParserException(String message, int value, Throwable cause) {
        return ParserException.a(message + value, cause);
    }

    /**
     * Long.hashCode folds the high 32 bits into the low 32 bits, so a small non-negative long
     * gives the same result as hashCombineInt.
     */
    public static int hashCombineLong(long value, int hash, int multiplier) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static ParserException createParserExceptionLong(String prefix, long value, String suffix, Throwable cause) {
        return ParserException.a(prefix + value + suffix, cause);
    }

    /**
     * Integer.toHexString treats the value as unsigned and writes lowercase digits with no prefix.
     * 255 appends "ff", and -1 appends "ffffffff".
     */
    public static void appendHexInt(int value, StringBuilder builder, String suffix) {
        builder.append(Integer.toHexString(value));
        builder.append(suffix);
    }

    /**
     * The binder is read and wrapped before the parcel is recycled, so the caller must not use the
     * parcel after this call.
     */
    public static k.d.c.e.d.a readBinderInterface(Parcel parcel) {
        k.d.c.e.d.a wrapper = k.d.c.e.d.a.a_2.y(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * The values are boxed to Integer and put in argument order. If two keys are equal, the later
     * value replaces the earlier one.
     */
    public static void putIntEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        map.put(thirdKey, thirdValue);
        map.put(fourthKey, fourthValue);
    }

    /**
     * Reads and wraps the binder from parcel, then passes reply to bh.c. Parcel stays with the
     * caller.
     */
    public static k.d.c.e.d.a readBinderAndRecycle(Parcel parcel, Parcel reply) {
        k.d.c.e.d.a wrapper = k.d.c.e.d.a.a_2.y(parcel.readStrongBinder());
        bh.c(reply);
        return wrapper;
    }

    /**
     * The long is converted by t_2.h before it is appended, followed by the suffix.
     */
    public static void appendFormattedLong(long value, StringBuilder builder, String suffix) {
        builder.append(t_2.h(value));
        builder.append(suffix);
    }

    /**
     * The joined text and the cause go to zzcf.a, and the result is returned, not thrown.
     */
    public static zzcf createAdException(String prefix, long value, String suffix, Throwable cause) {
        return zzcf.a(prefix + value + suffix, cause);
    }

    /**
     * Each argument goes to n.e0.c.q_2.g with its name, in the order first, second, third.
     */
    public static void requireNonNullArgs(h.h.e.d first, String firstName, z1 second, String secondName, q1 third, String thirdName) {
        n.e0.c.q_2.g(first, firstName);
        n.e0.c.q_2.g(second, secondName);
        n.e0.c.q_2.g(third, thirdName);
    }

    /**
     * The enum constant's name, count and list are passed to K4 before the read. list.get throws
     * IndexOutOfBoundsException when index is out of range.
     */
    public static Object readEnumListItem(l0 type, int count, List list, int index) {
        k.d.c.e.c.l.f_2.K4(type.name(), count, list);
        return list.get(index);
    }

    /**
     * Appends the text from g_2.b for the adapter, the separator and the bundle's string form,
     * then sends the whole builder text through logger.c.
     */
    public static void sendBundleLog(g_2 adapter, StringBuilder builder, String separator, Bundle bundle, x logger, String tag) {
        builder.append(g_2.b(adapter));
        builder.append(separator);
        builder.append(bundle);
        logger.c(tag, builder.toString());
    }

    /**
     * Parses the JSON into the given type with j_2.c, then passes the result and message to
     * n.e0.c.q_2.f before returning it.
     */
    public static Object parseJsonObject(String json, Type type, String message) {
        Object result = new j_2().c(json, type);
        n.e0.c.q_2.f(result, message);
        return result;
    }

    public static void appendFormatLabel(MaxAdFormat format, StringBuilder builder, String suffix) {
        builder.append(format.getLabel());
        builder.append(suffix);
    }

    /**
     * JsonReader throws IllegalStateException if the next token is not a name, and IOException on
     * read failure.
     */
    public static String readJsonName(JsonReader reader) throws IOException {
        return reader.nextName();
    }

    /**
     * Checks key and value, but inserts entryKey and entryValue. LinkedHashMap keeps insertion
     * order, and a repeated entryKey keeps its first position but takes the new value.
     */
    public static void requireNonNullPair(ij2 key, String keyMessage, hm3 value, String valueMessage, LinkedHashMap map, ij2 entryKey, hm3 entryValue) {
        Objects.requireNonNull(key, keyMessage);
        Objects.requireNonNull(value, valueMessage);
        map.put(entryKey, entryValue);
    }

    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        builder.append(view.exceptionLabel());
        return builder.toString();
    }

    /**
     * getMessage can be null, and then "null" is appended and logged.
     */
    public static void logExceptionMessage(Exception exception, StringBuilder builder, String tag) {
        builder.append(exception.getMessage());
        SDKLogger.printErrorLog(tag, builder.toString());
    }

    /**
     * The title-case form of the type comes first, then the separator and the suffix.
     */
    public static String appendTitlecaseType(AdFormatType type, StringBuilder builder, char separator, String suffix) {
        builder.append(type.toTitlecase());
        builder.append(separator);
        builder.append(suffix);
        return builder.toString();
    }

    public static void logConcatInt(String prefix, int value, String tag) {
        q_2.c(tag, prefix + value);
    }

    /**
     * Float.hashCode uses the float's bits, so 0.0f and -0.0f give different results.
     */
    public static int hashCombineFloat(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }

    public static void logTaggedInt(String prefix, int value, String tag) {
        r_2.f(tag, prefix + value);
    }

    /**
     * The simple name is written twice around the separator, so String.class with "/" and "!" adds
     * "String/String!". Anonymous classes have an empty simple name.
     */
    public static String appendSimpleNames(Class type, StringBuilder builder, String separator, String suffix) {
        builder.append(type.getSimpleName());
        builder.append(separator);
        builder.append(type.getSimpleName());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * "a" hashes to 97, so ("a", 1, 31) gives 98 * 31 = 3038. A null value throws
     * NullPointerException.
     */
    public static int hashCombineString(String value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }

    public static String concatIntSuffix(String prefix, int value) {
        return prefix + value;
    }

    /**
     * Joins prefix and value first and passes the tag to na2.f as the first argument.
     */
    public static void logStringInt(String prefix, int value, String tag) {
        na2.f(tag, prefix + value);
    }
}

/*
 * Static helpers that fold small arithmetic, string concatenation, map inserts and logging into
 * single calls. The concatenation helpers rely on Java string conversion, so null arguments appear
 * as the text null. Methods that take a StringBuilder append to the caller's builder and return
 * its full contents, and the map helpers write into the caller's map.
 */
package app.util2;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import app.crash.report.HashHelper;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public abstract class Helpers {
    /**
     * Linear map that shifts x by oldSize, scales it, then adds an offset; x=12, oldSize=10,
     * multiplier=0.5, fontSize=14 gives 2*0.5+14 = 15.
     */
    public static float interpolate(float x, float oldSize, float multiplier, float fontSize) {
        return ((x - oldSize) * multiplier) + fontSize;
    }

    /**
     * Only a passes through HashHelper.b before the plain int sum, which wraps silently on
     * overflow.
     */
    public static int combineHashes(int a, int b, int c, int d) {
        return HashHelper.b(a) + b + c + d;
    }

    public static int stringLengthOffset(Object o, int i) {
        // A null o counts as 4, the length of "null".
        return String.valueOf(o).length() + i;
    }

    public static int putAndSum(Pair _context, Map _map, Object _key, int i, int _byte) {
        // Overwrites any earlier entry under _key; the returned sum does not depend on the map
        // write.
        _map.put(_key, _context.getSecond());
        return i + _byte;
    }

    public static Object mapCharAt(CharSequence _charSequence, int i, Function1 function1) {
        // The char is boxed to Character for the untyped function, and an index outside the
        // sequence throws.
        return function1.invoke(_charSequence.charAt(i));
    }

    public static String concatMixed(int capacity, String first, int _number, String second, int _index) {
        // capacity only presizes the builder; (16, "a", 3, "b", 7) yields a3b7.
        return new StringBuilder(capacity).append(first).append(_number).append(second).append(_index).toString();
    }

    public static String appendExceptionLabel(RecyclerView p0, StringBuilder _builder) {
        // Keeps the builder's earlier text and adds the view, adapter, layout manager and context
        // after it.
        _builder.append(" " + p0 + ", adapter:" + p0.getAdapter() + ", layout:" + p0.getLayoutManager() + ", context:" + p0.getContext());
        return _builder.toString();
    }

    public static String concatInt(String s, int length) {
        return s + length;
    }

    public static String concatIntBetween(String s, int length, String match) {
        return s + length + match;
    }

    public static String concatObject(String s, Object current) {
        return s + current;
    }

    public static String concatObjectSuffix(String s, Object total, String match) {
        return s + total + match;
    }

    public static String concatStrings(String _capacity, String current) {
        return _capacity + current;
    }

    public static String concatThreeStrings(String s, String _amount, String arg2) {
        return s + _amount + arg2;
    }

    public static String appendObjectChar(StringBuilder p0, Object _amount, char arg2) {
        p0.append(_amount);
        p0.append(arg2);

        return p0.toString();
    }

    public static String appendObjectString(StringBuilder p0, Object _amount, String arg2) {
        p0.append(_amount);
        p0.append(arg2);

        return p0.toString();
    }

    public static String appendTwoStrings(StringBuilder p0, String _amount, String arg2) {
        p0.append(_amount);
        p0.append(arg2);

        return p0.toString();
    }

    public static StringBuilder newBuilderWith(String s) {
        return new StringBuilder().append(s);
    }

    /**
     * Always stores a fresh empty list, replacing any list already under _key, and returns it so
     * the caller can fill it.
     */
    public static ArrayList putNewList(Map _map, Object _key) {
        ArrayList _result = new ArrayList();
        _map.put(_key, _result);

        return _result;
    }

    /**
     * Only current passes through HashHelper.b. The other three are added unchanged.
     */
    public static int combineCodes(int current, int a, int amount, int length) {
        return HashHelper.b(current) + a + amount + length;
    }

    public static StringBuilder buildConcat(String _capacity, int amount, String arg2) {
        return new StringBuilder().append(_capacity).append(amount).append(arg2);
    }

    public static StringBuilder buildPair(String _capacity, String s1) {
        return new StringBuilder().append(_capacity).append(s1);
    }

    public static void logDebug(String s, Object amount, String tag) {
        // The tag comes last in this method but first in Log.v, and the message is logged at
        // verbose level.
        Log.v(tag, s + amount);
    }
}

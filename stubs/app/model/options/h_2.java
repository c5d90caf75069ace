package app.model.options;

import app.frame.ProtoEnumMap;

/**
 * Stand-in for the protobuf-lite switch map under the name app/model/options uses (not served in that shape):
 * its a is app/frame/ProtoEnumMap's switch map.
 */
public abstract class h_2 {
    public static final int[] a = ProtoEnumMap.switchMap;
}

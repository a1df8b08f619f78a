package host;

import android.content.Context;
import android.os.Parcelable;
import com.tencent.mmkv.MMKV;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for MMKV's native library (Android-only .so) under Robolectric: an in-memory key-value
 * store per MMKV id, named in robolectric.properties. Only the members the app calls.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * Values live only in memory, never in files under the initialize directory as with MMKV, and
     * reset empties them between tests.
     */
    private static final Map<String, Map<String, Object>> STORES = new HashMap<>();
    private Map<String, Object> map;

    @Resetter
    public static void reset() {
        for (Map<String, Object> m : STORES.values()) m.clear();
    }

    @Implementation
    protected static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        MMKV kv = ReflectionHelpers.callConstructor(MMKV.class, ClassParameter.from(long.class, 1L));
        ShadowMMKV shadow = Shadow.extract(kv);
        shadow.map = STORES.computeIfAbsent("mmkv.default", k -> new HashMap<>());
        return kv;
    }

    private boolean put(String key, Object value) {
        map.put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String key, T def) {
        Object v = map.get(key);
        return v == null ? def : (T) v;
    }

    @Implementation protected boolean encode(String key, boolean value) { return put(key, value); }
    @Implementation protected boolean encode(String key, int value) { return put(key, value); }
    @Implementation protected boolean encode(String key, double value) { return put(key, value); }
    @Implementation protected boolean encode(String key, String value) { return put(key, value); }
    @Implementation protected boolean encode(String key, Parcelable value) { return put(key, value); }
    @Implementation protected boolean decodeBool(String key, boolean def) { return get(key, def); }
    @Implementation protected int decodeInt(String key, int def) { return get(key, def); }
    @Implementation protected double decodeDouble(String key, double def) { return get(key, def); }
    @Implementation protected String decodeString(String key, String def) { return get(key, def); }
    @Implementation protected void removeValueForKey(String key) { map.remove(key); }
}

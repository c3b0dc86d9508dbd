// Stand-in of the UC SDK's parameter map.
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams {
    private final HashMap<String, Object> values = new HashMap<>();

    public void put(String key, Object value) { values.put(key, value); }
    public Object get(String key) { return values.get(key); }

    @Override
    public String toString() { return values.toString(); }
}

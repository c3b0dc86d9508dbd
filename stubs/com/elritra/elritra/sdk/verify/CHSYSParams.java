// Stand-in of the fusion framework's parameters for the plug-in: the values the game puts.
package com.elritra.elritra.sdk.verify;

import java.util.HashMap;

public class CHSYSParams {
    private final HashMap<String, String> values = new HashMap<>();

    public void put(String key, String value) { values.put(key, value); }
    public String getString(String key) { return values.get(key); }
    public boolean getBoolean(String key) { return Boolean.parseBoolean(values.get(key)); }
}

// Stand-in of the fusion framework's test-log switch: ElritraZzSDK logs only while it is on.
package com.elritra.elritra.sdk.utils;

public class TestLog {
    public static boolean TESTLOGPRINT = false;
}

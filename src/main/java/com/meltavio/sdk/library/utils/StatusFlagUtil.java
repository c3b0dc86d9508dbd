/*
 * A lazily created singleton that holds one in-game status int, which starts at 0 (INGAME_DEFAULT)
 * until it is set. The constants name the default, success and failure values.
 */
package com.meltavio.sdk.library.utils;

/**
 * 游戏状态标识
 */

public class StatusFlagUtil {
    private volatile static StatusFlagUtil instance;

    /**
     * The setter takes any int and does not check it against the constants.
     */
    private int flagIngame; //游戏中的状态，成功为1，失败为-1

    public static final int INGAME_DEFAULT = 0;//初始化状态
    public static final int INGAME_SUCCESS = 1;//游戏中成功状态
    public static final int INGAME_FAIL = -1;//游戏中失败状态

    private StatusFlagUtil() {
    }

    public static StatusFlagUtil getInstance() {
        if (instance == null) {
            synchronized (StatusFlagUtil.class) {
                if (instance == null) {
                    instance = new StatusFlagUtil();
                }
            }
        }
        return instance;
    }

    public int getFlagIngame() {
        return flagIngame;
    }

    public void setFlagIngame(int flagIngame) {
        this.flagIngame = flagIngame;
    }
}

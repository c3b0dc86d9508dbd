package com.meltavio.sdk.v3.hotfix;

/**
 * 补丁包路径：HAND_FILE_DATA + 包名 + HAND_FILE_DEX（应用 files 目录下）
 */
public class HotfixFileConfig {

    public static final String HAND_FILE_DATA = "/data/data/";

    public static final String HAND_FILE_DEX = "/files/hand_hotfix.dex";
}

// Stand-in of iQiyi QiLin's parameters (attribution): the log level.
package com.iqiyi.qilin.trans;

public class TransParam {
    public enum LogLevel { LOG_DEBUG }
}

// Stand-in of the UC SDK's exception for a call without an Activity.
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
}

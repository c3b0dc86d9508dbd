// Stand-in of the UC SDK's exception for a call before initSdk.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
}

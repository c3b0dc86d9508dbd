// Stand-in of the UC SDK's event receiver: a game subclasses it with @Subscribe methods.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}

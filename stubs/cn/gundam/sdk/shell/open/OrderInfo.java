// Stand-in of the UC SDK's order info, made from the pay parameters; nothing is paid, so no pay way.
package cn.gundam.sdk.shell.open;

public class OrderInfo {
    private final String orderId;
    private final String orderAmount;

    public OrderInfo(String orderId, String orderAmount) {
        this.orderId = orderId;
        this.orderAmount = orderAmount;
    }

    public String getOrderId() { return orderId; }
    public String getOrderAmount() { return orderAmount; }
    public int getPayWay() { return 0; }
    public String getPayWayName() { return ""; }
}

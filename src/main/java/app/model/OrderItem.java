/*
 * Holds one order row for display: its location, order number, elapsed time, status and the order
 * as a JSON string. The fields are set only in the constructor and have no setters, so an instance
 * does not change after it is created.
 */
package app.model;

public class OrderItem {

    private String location;
    private String orderNumber;
    private String timeElapsed;
    private String status;
    private String orderJson;

    // the fifth argument is accepted but not stored
    public OrderItem(String location, String orderNumber, String timeElapsed, String status, String ignored, String orderJson) {
        this.location = location;
        this.orderNumber = orderNumber;
        this.timeElapsed = timeElapsed;
        this.status = status;
        this.orderJson = orderJson;
    }

    public String getLocation() {
        return location;
    }

    public String getTimeElapsed() {
        return timeElapsed;
    }

    public String getOrderJson() {
        return orderJson;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getStatus() {
        return status;
    }
}

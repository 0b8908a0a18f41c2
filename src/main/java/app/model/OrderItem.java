package app.model;

/**
 * Read-only record of one order line. Fields are set only in the constructor and never checked, so
 * any of them may be null.
 */
public class OrderItem {

    private String orderId;
    private String productName;
    private String imageUrl;
    private String category;
    private String status;

    // the fifth argument is accepted but not stored
    public OrderItem(String orderId, String productName, String imageUrl, String category, String ignored, String status) {
        this.orderId = orderId;
        this.productName = productName;
        this.imageUrl = imageUrl;
        this.category = category;
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getProductName() {
        return productName;
    }

    public String getCategory() {
        return category;
    }
}

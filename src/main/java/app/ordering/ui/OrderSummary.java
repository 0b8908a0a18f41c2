package app.ordering.ui;

import java.math.BigDecimal;

/**
 * Values are set only in the constructor; there are no setters.
 */
public class OrderSummary {
    private int count;
    private String address;
    private String name;
    private String phone;
    private BigDecimal price;
    private String imageUrl;
    private int rank;

    /**
     * The argument order differs from the field order. count and rank are both ints, so swapping
     * them still compiles.
     */
    public OrderSummary(String name, int count, String phone, int rank, String address, BigDecimal price,String imageUrl) {
        this.name = name;
        this.count = count;
        this.price = price;
        this.address=address;
        this.rank=rank;
        this.phone=phone;
        this.imageUrl=imageUrl;
    }
    public int getCount() {
        return count;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getRank() {
        return rank;
    }
}

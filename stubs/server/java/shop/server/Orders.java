/* Part of the stand-in for the shop's backend (see ShopServer). */
package shop.server;

import static shop.server.Customers.json;
import static shop.server.Customers.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The catalogue (from catalogue.json), delivery addresses, and orders paid from the wallet. */
final class Orders {
    private final JsonObject data;
    private final Customers customers;
    private final Wallets wallets;
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<Integer, Integer> stock = new HashMap<>();
    private final Map<Integer, JsonObject> addresses = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private int nextAddress = 1;
    private int nextOrder = 10001;

    Orders(JsonObject data, Customers customers, Wallets wallets) {
        this.data = data;
        this.customers = customers;
        this.wallets = wallets;
        for (JsonElement product : data.getAsJsonArray("products")) {
            JsonObject p = product.getAsJsonObject();
            products.put(p.get("productID").getAsInt(), p);
            stock.put(p.get("productID").getAsInt(), p.get("quantity").getAsInt());
        }
    }

    JsonObject accountManager() {
        return data.getAsJsonObject("accountManager");
    }

    Reply paymentModes() {
        return Reply.ok(data.getAsJsonArray("paymentModes"));
    }

    Reply minimumAmount() {
        return new Reply(200, data.get("minimumOrderAmount").getAsString());
    }

    private JsonObject subCategory(int id) {
        for (JsonElement sub : data.getAsJsonArray("subCategories")) {
            if (sub.getAsJsonObject().get("subCategoryId").getAsInt() == id) {
                JsonObject subCategory = sub.getAsJsonObject().deepCopy();
                subCategory.add("categoryId", category(subCategory.remove("productCategoryID").getAsInt()));
                return subCategory;
            }
        }
        throw new IllegalStateException("No subcategory " + id);
    }

    private JsonObject category(int id) {
        for (JsonElement category : data.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("productCategoryID").getAsInt() == id) {
                return category.getAsJsonObject();
            }
        }
        throw new IllegalStateException("No category " + id);
    }

    Reply subCategories() {
        JsonArray list = new JsonArray();
        for (JsonElement sub : data.getAsJsonArray("subCategories")) {
            list.add(subCategory(sub.getAsJsonObject().get("subCategoryId").getAsInt()));
        }
        return Reply.ok(list);
    }

    /** The products of the category asked for, with stock left and images on this server. */
    Reply catalogue(String body, String host) {
        JsonObject request = json(body);
        String customer = text(request, "userAginID");
        if (!customer.isEmpty() && customers.byId(customer) == null) {
            return Reply.message(412, "Invalid agin ID: " + customer + " is no customer");
        }
        JsonArray list = new JsonArray();
        for (JsonObject product : products.values()) {
            JsonObject subCategory = subCategory(product.get("subCategoryId").getAsInt());
            JsonObject category = subCategory.getAsJsonObject("categoryId");
            if (!category.get("productCategoryID").getAsString().equals(text(request, "categoryID"))) {
                continue;
            }
            JsonArray prices = new JsonArray();
            for (JsonElement price : product.getAsJsonArray("unitPrices")) {
                JsonObject unitType = price.getAsJsonObject().deepCopy();
                JsonObject entry = new JsonObject();
                entry.add("amount", unitType.remove("amount"));
                entry.add("unitType", unitType);
                prices.add(entry);
            }
            int id = product.get("productID").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("fileName", imageUrl(product, host));
            item.addProperty("productCategory", category.get("categoryName").getAsString());
            item.addProperty("productID", id);
            item.addProperty("productName", product.get("productName").getAsString());
            item.add("productPrice", prices.get(0).getAsJsonObject().get("amount"));
            item.add("productSubCategory", subCategory);
            item.addProperty("quantity", stock.get(id));
            item.add("UUID", product.get("UUID"));
            item.add("unitTypes", prices.get(0).getAsJsonObject().get("unitType"));
            item.add("unitPriceTypesObjectList", prices);
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** Where this server serves the product's image. */
    private static String imageUrl(JsonObject product, String host) {
        return "http://" + host + "/images/" + product.get("fileName").getAsString();
    }

    /** A new address, its delivery fee from its distance to the pack house. */
    Reply registerAddress(String body) {
        JsonObject request = json(body);
        String customer = text(request, "cutomerAginID");
        if (customers.byId(customer) == null) {
            return Reply.message(404, "No such customer");
        }
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(text(request, "latitude"));
            longitude = Double.parseDouble(text(request, "longitude"));
        } catch (NumberFormatException e) {
            return Reply.message(400, "The location is no latitude and longitude");
        }
        JsonObject packHouse = data.getAsJsonObject("packHouse");
        double km = distanceKm(latitude, longitude, packHouse.get("latitude").getAsDouble(), packHouse.get("longitude").getAsDouble());
        JsonObject delivery = data.getAsJsonObject("delivery");
        double fee = delivery.get("baseFee").getAsDouble() + Math.round(km) * delivery.get("perKm").getAsDouble();
        JsonObject address = new JsonObject();
        address.addProperty("building", text(request, "building"));
        address.addProperty("customer", customer);
        address.addProperty("deliveryLocationID", nextAddress);
        address.addProperty("distanceAmount", fee);
        address.addProperty("distanceKM", (int) Math.round(km));
        address.addProperty("latitude", latitude);
        address.addProperty("longitude", longitude);
        address.addProperty("officeOrApartment", text(request, "officeOrApartment"));
        address.add("packHouse", packHouse);
        address.addProperty("street", text(request, "street"));
        addresses.put(nextAddress++, address);
        return Reply.created(address);
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    Reply addresses(String body) {
        String customer = text(json(body), "aginID");
        JsonArray list = new JsonArray();
        addresses.values().stream().filter(a -> a.get("customer").getAsString().equals(customer)).forEach(list::add);
        return list.isEmpty() ? Reply.message(404, "No locations for this customer") : Reply.ok(list);
    }

    /** Prices the items from the catalogue, adds the address's fee and pays from the wallet. */
    Reply createOrder(String body) {
        JsonObject request = json(body);
        String customerId = text(request, "customerAginID");
        Customers.Customer customer = customers.byId(customerId);
        JsonObject address = request.has("deliveryLocationID") ? addresses.get(request.get("deliveryLocationID").getAsInt()) : null;
        if (customer == null || address == null || !address.get("customer").getAsString().equals(customerId)) {
            return Reply.message(406, "Choose one of your delivery addresses");
        }
        List<JsonObject> lines = new ArrayList<>();
        BigDecimal subtotal = BigDecimal.ZERO;
        for (JsonElement element : request.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = products.get(item.get("productID").getAsInt());
            int quantity = item.get("quantity").getAsInt();
            if (product == null || quantity < 1) {
                return Reply.message(406, "An item of this order is not in the catalogue");
            }
            int left = stock.get(product.get("productID").getAsInt());
            if (quantity > left) {
                return Reply.message(406, "Only " + left + " of " + product.get("productName").getAsString() + " left");
            }
            JsonObject price = unitPrice(product, item.has("unitType") ? item.get("unitType").getAsInt() : -1);
            JsonObject line = new JsonObject();
            line.add("product", product);
            line.add("price", price);
            line.addProperty("quantity", quantity);
            lines.add(line);
            subtotal = subtotal.add(price.get("amount").getAsBigDecimal().multiply(BigDecimal.valueOf(quantity)));
        }
        if (lines.isEmpty()) {
            return Reply.message(406, "The order has no items");
        }
        BigDecimal delivery = address.get("distanceAmount").getAsBigDecimal();
        BigDecimal total = subtotal.add(delivery);
        String orderId = "ORD-" + nextOrder;
        if (text(request, "paymentMode").equals("1")) {
            BigDecimal short_ = wallets.pay(wallets.byCustomer(customerId), total, "Order " + orderId);
            if (short_.signum() > 0) {
                JsonObject reply = new JsonObject();
                reply.addProperty("amount", short_.setScale(2, RoundingMode.HALF_UP));
                return new Reply(402, reply.toString());
            }
        }
        nextOrder++;
        for (JsonObject line : lines) {
            int id = line.getAsJsonObject("product").get("productID").getAsInt();
            stock.put(id, stock.get(id) - line.get("quantity").getAsInt());
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderAginID", orderId);
        order.addProperty("orderDate", ShopServer.now());
        JsonObject status = new JsonObject();
        status.addProperty("statusName", "Payment Received");
        order.add("status", status);
        JsonObject customerJson = new JsonObject();
        customerJson.addProperty("firstName", customer.firstName);
        customerJson.addProperty("lastName", customer.lastName);
        order.add("customerAginID", customerJson);
        order.add("deliveryLocationID", address);
        order.addProperty("deliveryAmount", delivery);
        order.addProperty("total", total);
        JsonArray orderLines = new JsonArray();
        lines.forEach(orderLines::add);
        order.add("lines", orderLines);
        orders.put(orderId, order);
        JsonObject reply = new JsonObject();
        reply.addProperty("orderAginID", orderId);
        reply.addProperty("message", "Order placed");
        return Reply.created(reply);
    }

    /** The price of the unit type asked for, else the product's first. */
    private static JsonObject unitPrice(JsonObject product, int unitTypeId) {
        JsonArray prices = product.getAsJsonArray("unitPrices");
        for (JsonElement price : prices) {
            if (price.getAsJsonObject().get("unitTypeID").getAsInt() == unitTypeId) {
                return price.getAsJsonObject();
            }
        }
        return prices.get(0).getAsJsonObject();
    }

    Reply orderList(String body) {
        String customer = text(json(body), "aginID");
        JsonArray list = new JsonArray();
        for (JsonObject order : orders.values()) {
            if (order.getAsJsonObject("deliveryLocationID").get("customer").getAsString().equals(customer)) {
                JsonObject row = order.deepCopy();
                row.remove("lines");
                list.add(row);
            }
        }
        return list.isEmpty() ? Reply.message(404, "No orders yet") : Reply.ok(list);
    }

    Reply orderDetails(String body, String host) {
        JsonObject order = orders.get(text(json(body), "aginID"));
        if (order == null) {
            return Reply.message(404, "No such order");
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject product = line.getAsJsonObject("product");
            JsonObject price = line.getAsJsonObject("price");
            JsonObject unitType = new JsonObject();
            unitType.add("unitTypeID", price.get("unitTypeID"));
            unitType.add("unitTypeName", price.get("unitTypeName"));
            JsonObject productJson = new JsonObject();
            productJson.add("uuid", product.get("UUID"));
            productJson.addProperty("fileName", imageUrl(product, host));
            JsonObject category = new JsonObject();
            category.add("categoryName", subCategory(product.get("subCategoryId").getAsInt()).getAsJsonObject("categoryId").get("categoryName"));
            productJson.add("category", category);
            productJson.add("productID", product.get("productID"));
            productJson.add("name", product.get("productName"));
            JsonObject orderId = new JsonObject();
            orderId.add("deliveryAmount", order.get("deliveryAmount"));
            JsonObject row = new JsonObject();
            row.add("unitType", unitType);
            row.add("productID", productJson);
            row.add("unitPrice", price.get("amount"));
            row.add("quantity", line.get("quantity"));
            row.add("orderID", orderId);
            list.add(row);
        }
        return Reply.ok(list);
    }
}

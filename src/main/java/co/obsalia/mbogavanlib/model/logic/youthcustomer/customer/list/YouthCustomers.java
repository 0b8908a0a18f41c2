package co.obsalia.mbogavanlib.model.logic.youthcustomer.customer.list;

/**
 * Gson model of a youth's customers; the app reads nothing of it.
 */
public class YouthCustomers {
}

package co.obsalia.mbogavanlib.model.account;

/**
 * Gson model of a nested object that the app reads nothing of.
 */
public class UserRolesPK {
}

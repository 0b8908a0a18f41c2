package app.model;

/**
 * Used to encapsulate information that acts as user credentials
 */
public class UserCredentials {

    private String name;
    private String token;
    private String phone;

    /**
     * Values are stored as given. Nothing is checked, so any field may be null or empty.
     */
    public UserCredentials(String name, String token, String phone ) {
        this.name = name;
        this.token = token;
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }
}

package app.model;

/**
 * A delivery address row: its street, its building and the address as JSON.
 */
public class UserCredentials {

    private String streetName;
    private String buildingName;
    private String addressJson;

    /**
     * Values are stored as given. Nothing is checked, so any field may be null or empty.
     */
    public UserCredentials(String streetName, String buildingName, String addressJson ) {
        this.streetName = streetName;
        this.buildingName = buildingName;
        this.addressJson = addressJson;
    }

    public String getAddressJson() {
        return addressJson;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getStreetName() {
        return streetName;
    }
}

package info.models;

/**
 * A name and its value, as one row of a device-info list.
 */
public class InfoItem {
    /**
     * Both fields are display text; units go inside value, e.g. "90°".
     */
    public String name;
    public String value;

    public InfoItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

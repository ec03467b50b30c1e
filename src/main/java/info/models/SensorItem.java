package info.models;

/**
 * A sensor's name and its type code.
 */
public class SensorItem {
    public String name;
    public int type;

    public SensorItem(String name, int type) {
        this.name = name;
        this.type = type;
    }
}

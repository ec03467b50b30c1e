package models;

/**
 * One card of the optimize menu: its icon, title and description.
 */
public class FeatureItem {
    public int icon;
    public String title;
    public String description;

    public FeatureItem(int icon, String title, String description) {
        this.icon = icon;
        this.title = title;
        this.description = description;
    }
}

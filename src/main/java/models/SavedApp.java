package models;

/**
 * An app on the game booster's list, as saved under "my apps".
 */
public class SavedApp {
    /**
     * These field names are the JSON keys of the saved list, so renaming one orphans stored
     * entries.
     */
    public String packageName;
    public String name;

    public SavedApp(String packageName, String name) {
        this.packageName = packageName;
        this.name = name;
    }
}

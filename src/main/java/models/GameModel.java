package models;

/**
 * A game of the catalogue: its title, its url and its category.
 */
public class GameModel {
    /**
     * Gson fills these by field name; category must match GridAdapter.CATEGORIES.
     */
    public String title;
    public String url;
    public String category;
}

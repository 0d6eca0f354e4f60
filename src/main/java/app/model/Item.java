/*
 * Plain data holder for a numbered entry with a label and description; unlocked starts false and
 * the constructor leaves it unset.
 */
package app.model;

public final class Item {
    public int number;
    public String label;
    public boolean unlocked = false;
    public String description;

    public Item(int number, String label, String description) {
        this.number = number;
        this.label = label;
        this.description = description;
    }
}

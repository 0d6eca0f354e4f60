/*
 * Plain data holder for a float position, a text and a selection flag that starts false.
 */
package app.model;

public final class Hint {
    public float x;
    public float y;
    public String text;
    public boolean selected = false;

    public Hint(float x, float y, String text) {
        this.x = x;
        this.y = y;
        this.text = text;
        selected = false;
    }
}

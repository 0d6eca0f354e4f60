package app.model;

/**
 * A text hint placed at a float position; it starts unselected.
 */
public final class Hint {
    public float posX;
    public float posY;
    public String text;
    public boolean selected = false;

    public Hint(float x, float y, String text) {
        this.posX = x;
        this.posY = y;
        this.text = text;
        selected = false;
    }
}

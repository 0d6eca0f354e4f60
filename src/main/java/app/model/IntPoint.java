package app.model;

/**
 * A pair of integer values.
 */
public final class IntPoint {
    public int row;
    public int column;

    /**
     * Takes column before row, the reverse of the field order.
     */
    public IntPoint(int column, int row) {
        this.column = column;
        this.row = row;
    }
}

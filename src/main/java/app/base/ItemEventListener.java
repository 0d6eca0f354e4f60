package app.base;

/**
 * Notified when an Actionable item is pressed or released.
 */
public interface ItemEventListener {

	void onPressed(Actionable item);

	void onReleased(Actionable item);
}

package app.base;

/**
 * Notified when an Actionable item is shown or hidden.
 */
public interface ItemEventListener {

	void onShow(Actionable item);

	void onHide(Actionable item);
}

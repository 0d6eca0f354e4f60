package app.base;

/**
 * Told which shop item type the user picked.
 */
public interface PurchaseListener {

	void onSelect(int type);
}

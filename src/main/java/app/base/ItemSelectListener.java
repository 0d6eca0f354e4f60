/*
 * Callback receiving the Actionable item a user has chosen.
 */
package app.base;

public interface ItemSelectListener {

	void onSelect(Actionable item);
}

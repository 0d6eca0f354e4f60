package app.base;

/**
 * An actor that reacts to a left-button press and release routed to it by StageTouchHandler.
 */
public interface Actionable {

	void onPress();

	void onRelease();
}

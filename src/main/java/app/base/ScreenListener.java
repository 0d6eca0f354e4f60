package app.base;

/**
 * Told when the player asks to start play.
 */
public interface ScreenListener {

	void onPlay();
}

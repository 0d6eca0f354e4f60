package app.base;

/**
 * Hooks into the hosting platform for game lifecycle and sound.
 */
public interface GameCallback {
	void onStart();

	void onPause();

	void onResume();

	void onGameOver();

	void setSoundEnabled(boolean enabled);
}

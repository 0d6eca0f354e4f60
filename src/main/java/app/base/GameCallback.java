/*
 * Platform services the game invokes: sharing, rating, more games and interstitial ads.
 */
package app.base;

public interface GameCallback {
	void shareGame();

	void requestRating();

	void showMoreGames();

	void showMobileCoreInterstitial();

	void showAdMobInterstitial(boolean evenWithBanner);
}

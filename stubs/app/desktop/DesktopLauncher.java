// Stand-in for the phone: opens the real MainGame in libGDX's desktop backend (LWJGL3) at
// 1280x800 and hands it a GameCallback that prints what the phone's share, rate, store and ad
// services would do.
package app.desktop;

import app.base.GameCallback;
import app.core.MainGame;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public final class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("MainGame");
		config.setWindowedMode(1280, 800);
		// The game counts frames for its timings, as on a phone at 60 fps.
		config.setForegroundFPS(60);
		new Lwjgl3Application(new MainGame(new GameCallback() {
			@Override
			public void shareGame() {
				System.out.println("phone: share dialog with the title, description and store link");
			}

			@Override
			public void requestRating() {
				System.out.println("phone: rate prompt (OK opens the store page, Later ends the app)");
			}

			@Override
			public void showMoreGames() {
				System.out.println("phone: store search page");
			}

			@Override
			public void showMobileCoreInterstitial() {
				System.out.println("phone: MobileCore interstitial");
			}

			@Override
			public void showAdMobInterstitial(boolean evenWithBanner) {
				System.out.println("phone: AdMob interstitial" + (evenWithBanner ? "" : ", if the banner was closed"));
			}
		}, false), config); // false: English, as the phone's "eng"
	}
}

/*
 * Runs the phone launcher under Robolectric and calls the GameCallback methods on it directly:
 * checks the full-screen layout with the top banner and its close button, the share, rating and
 * more-games flows through dialogs and started intents, and when each kind of interstitial shows.
 */
package com.zentetec.tayduky.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import app.core.MainGame;
import app.data.GameState;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The activity the phone starts, driven as the game drives it through GameCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.zentetec.tayduky.main";

	private AndroidLauncher activity;

	@Before
	public void launch() {
		// setup() creates, starts and resumes the activity, so the layout and listeners made in
		// those steps exist before each test.
		activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	}

	private View closeButton() {
		return ReflectionHelpers.getField(activity, "closeButton");
	}

	private InterstitialAd interstitial() {
		return ReflectionHelpers.getField(activity, "interstitialAd");
	}

	/**
	 * idle runs what the click queued on the main looper before the checks look for started
	 * activities or new dialogs.
	 */
	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the last alert dialog Robolectric recorded, so a dialog opened by a button press
	 * replaces the one pressed.
	 */
	private AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void launchShowsTheGameFullScreenUnderABannerWithItsCloseButton() {
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(root.getChildAt(0) instanceof android.opengl.GLSurfaceView);
		// The content root holds the GL view first and the ad group second; the group is pinned to
		// the top, and inside it the close button sits below the banner.
		ViewGroup ads = (ViewGroup) root.getChildAt(1);
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) ads.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_TOP));
		AdView banner = (AdView) ads.getChildAt(0);
		ImageButton close = (ImageButton) ads.getChildAt(1);
		assertEquals(banner.getId(), ((RelativeLayout.LayoutParams) close.getLayoutParams()).getRule(RelativeLayout.BELOW));
		assertEquals(View.VISIBLE, ads.getVisibility());
		// R.string.languge is "eng": the game runs in English, which MainGame keeps as debugMode false.
		assertFalse(MainGame.getInstance().debugMode);
	}

	@Test
	public void closeHidesBannerAndButtonAndMarksTheBannerClosed() {
		// bannerClosed is a static GameState flag; the close button hides the whole ad group, its
		// parent, not just itself.
		assertFalse(GameState.bannerClosed);
		closeButton().performClick();
		assertEquals(View.GONE, ((View) closeButton().getParent()).getVisibility());
		assertTrue(GameState.bannerClosed);
	}

	@Test
	public void shareShowsTheEnglishDescriptionAndSharesItWithTheStoreLink() {
		activity.shareGame();
		AlertDialog dialog = latestDialog();
		assertTrue(dialog.isShowing());
		// The message is the English description, and the share button wraps an ACTION_SEND in a
		// chooser whose text holds the description followed by the store page.
		assertTrue(shadowOf(dialog).getMessage().toString().contains("A fun action game"));
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertNotNull(send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("A fun action game"));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));
	}

	@Test
	public void rateOkOpensTheStorePage() {
		activity.requestRating();
		AlertDialog dialog = latestDialog();
		// The rating dialog is titled "Messenger"; OK opens the store page and keeps the activity
		// running.
		assertEquals("Messenger", shadowOf(dialog).getTitle().toString());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE_PAGE, store.getDataString());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void rateLaterShowsTheMobileCoreInterstitialAndEndsTheActivity() {
		activity.requestRating();
		AlertDialog rating = latestDialog();
		press(rating, DialogInterface.BUTTON_NEGATIVE);
		// Later opens a different dialog, the interstitial, and finishes the activity without
		// starting another.
		assertTrue(latestDialog() != rating && latestDialog().isShowing());
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void moreGamesOpensTheStoreSearch() {
		activity.showMoreGames();
		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		// More games views a store search page rather than the game's own page.
		assertTrue(search.getDataString().startsWith("https://play.google.com/store/search?q="));
	}

	@Test
	public void gameEventsShowTheAds() {
		// The interstitial that records "mobileCore" in the harness appears here as an alert
		// dialog, shown at once.
		activity.showMobileCoreInterstitial();
		assertTrue(latestDialog().isShowing());

		// Sound on: the AdMob interstitial loads first, then shows (which closes it again).
		activity.showAdMobInterstitial(true);
		assertTrue(interstitial().isLoaded());
		activity.showAdMobInterstitial(true);
		assertFalse(interstitial().isLoaded());

		// Sound off: nothing while the banner is up; once it is closed, the same as sound on.
		activity.showAdMobInterstitial(false);
		assertFalse(interstitial().isLoaded());
		closeButton().performClick();
		activity.showAdMobInterstitial(false);
		assertTrue(interstitial().isLoaded());
	}
}

/*
 * Hosts the libGDX game inside an Android activity and acts as its GameCallback, turning game
 * requests into share, rating, store and ad actions. onCreate builds the game view, lays an AdMob
 * banner with a close button over its top edge, prepares an AdMob interstitial and initializes
 * MobileCore. The static GameState.bannerClosed links these parts: onCreate clears it, the close
 * button sets it, and showAdMobInterstitial reads it to decide whether an interstitial may appear.
 * Each callback that acts posts its work with runOnUiThread, because dialogs, intents and ad views
 * must be handled on the Android UI thread.
 */
package com.zentetec.tayduky.main;

import app.base.GameCallback;
import app.core.MainGame;
import app.data.GameState;
import com.zentetec.tayduky.dialog.ShareDialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.MobileCore.AD_UNIT_SHOW_TRIGGER;
import com.ironsource.mobilcore.MobileCore.LOG_TYPE;
import com.ironsource.mobilcore.UserProperties;

public class AndroidLauncher extends AndroidApplication
		implements GameCallback, OnClickListener {
	/**
	 * Holds both the banner and its close button, so a single visibility change hides them
	 * together.
	 */
	private RelativeLayout adContainer;
	private AdView adBanner;
	/**
	 * Created in onCreate but not loaded there; showAdMobInterstitial starts its first load on
	 * demand.
	 */
	private InterstitialAd interstitialAd;
	private ImageButton closeButton;
	public static String mobileCoreKey = "YOUR_MOBILECORE_DEV_HASH";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Compares the string resource with "eng", ignoring case; MainGame receives the negated
		// flag as its second constructor argument.
		boolean isEnglishVersion = getResources().getString(R.string.languge)
				.equalsIgnoreCase("eng");
		// Reset on every creation, so the non-forced path of showAdMobInterstitial stays silent
		// until the user taps the close button.
		GameState.bannerClosed = false;
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		View view = initializeForView(
				new MainGame(this, !isEnglishVersion), cfg);
		RelativeLayout layout = new RelativeLayout(this);
		// requestWindowFeature has to run before setContentView at the end of onCreate, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		layout.addView(view);
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.setMargins(0, -5, 0, 0);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Finds the physical diagonal by dividing each pixel dimension by its dots per inch. For
		// example, 1080×1920 at 480 dpi gives 2.25 and 4 inches, √(5.06+16)≈4.59, so the standard
		// banner is chosen.
		double diagonalInches = Math.sqrt(Math.pow(metrics.widthPixels
				/ metrics.xdpi, 2)
				+ Math.pow(metrics.heightPixels / metrics.ydpi, 2));

		adBanner = new AdView(this);
		if (diagonalInches <= 6.0) {
			adBanner.setAdSize(AdSize.BANNER);
		} else {
			// 468 x 60, Full-Size Banner for Tablets with a lot of screen
			// real-estate
			adBanner.setAdSize(AdSize.FULL_BANNER);
		}
		adBanner.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		adBanner.loadAd(adRequest);
		closeButton = new ImageButton(this);
		closeButton.setBackgroundResource(R.drawable.close);
		closeButton.setOnClickListener(this);
		// Fixed ids let the close button's BELOW rule point at the banner; a RelativeLayout rule
		// can only anchor to a view that has an id.
		adBanner.setId(1);
		closeButton.setId(2);
		adContainer = new RelativeLayout(this);
		LayoutParams closeParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		
		closeParams.addRule(RelativeLayout.BELOW, adBanner.getId());
		closeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		closeParams.setMargins(0, 0, 0, 5);

		LayoutParams adParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.setMargins(0, 0, 0, -5);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adContainer.addView(adBanner);
		adContainer.addView(closeButton, closeParams);

		// Added after the game view, so the container is drawn on top of the game in the
		// RelativeLayout.
		layout.addView(adContainer, adParams);

		setContentView(layout);
		// Create Interstitial
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		// Both callbacks are empty, so in this code loading and showing happen only through
		// showAdMobInterstitial.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed() {
			}
		});
		final UserProperties userProperties = new UserProperties()
				.setGender(UserProperties.Gender.FEMALE)
				.setAgeRange(UserProperties.AgeRange._18_24);
		// Enables the listed MobileCore ad units with debug logging; showInterstitialAds depends
		// on this call having run.
		MobileCore.init(this, mobileCoreKey, userProperties,
				LOG_TYPE.DEBUG, AD_UNITS.STICKEEZ,
				AD_UNITS.INTERSTITIAL, AD_UNITS.DIRECT_TO_MARKET,
				AD_UNITS.NATIVE_ADS);

	}

	@Override
	public void shareGame() {
		// Share Game
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// showing share dialog
				String vn_descrip = "Kungfu Monkey – Là một game hành động  vui nhộn, xoay quanh chú khỉ Ngộ Ký cùng bốn người đồng hành là Trư Bát Ký, Xa Ngộ Ký, Đường Ký. Bốn thầy trò Đường Ký trong chuyến hành trình đi lấy kinh";
				String en_descrip = "KungFu Monkey - A fun action game, around Ngo Ky Meets with four companions as host any, Ky Ngo Xa,Duong Ky. Four teachers and students in Street Name journey financed.";
				// When debugMode is true the Vietnamese description is used, otherwise the English
				// one; both dialogs share the title, store link and image.
				if (MainGame.getInstance().debugMode) {
					// Vietnamese
					new ShareDialog(
							AndroidLauncher.this,
							"KungFu Monkey",
							"KungFu Monkey",
							vn_descrip,
							"https://play.google.com/store/apps/details?id=com.zentetec.tayduky.main",
							"http://i.imgur.com/mBFA5f2.png").show();
				} else {
					// Default:English
					new ShareDialog(
							AndroidLauncher.this,
							"KungFu Monkey",
							"KungFu Monkey",
							en_descrip,
							"https://play.google.com/store/apps/details?id=com.zentetec.tayduky.main",
							"http://i.imgur.com/mBFA5f2.png").show();

				}

			}
		});

	}

	@Override
	public void requestRating() {
		// Rating
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// showRatingDialog builds an AlertDialog, so it runs here on the UI thread.
				showRatingDialog();
			}
		});

	}

	@Override
	public void showMoreGames() {
		// Open the developer's page in the store
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent launchIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/search?q=exampledev"));
				startActivity(launchIntent);
			}
		});

	}

	public void showRatingDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Messenger");
		// Set non-cancelable, so neither the back key nor a tap outside closes it; the user must
		// choose OK or Later.
		builder.setMessage(
				"Please rate this app 5 stars for our supporters to improve and develop better applications. Thank you very much")
				.setCancelable(false).setIcon(R.drawable.ic_launcher)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						Intent launchIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(
										"https://play.google.com/store/apps/details?id=com.zentetec.tayduky.main"));
						startActivity(launchIntent);
					}
				})
				.setNegativeButton("Later", new DialogInterface.OnClickListener() {
					// Later dismisses the dialog, asks MobileCore for an interstitial, then
					// finishes this activity.
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						showInterstitialAds();
						finish();
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	// Shows the interstitial if loaded, otherwise starts loading one
	@Override
	public void showAdMobInterstitial(final boolean evenWithBanner) {
		// True skips the bannerClosed check, so an interstitial is tried even while the banner is
		// still showing.
		if (evenWithBanner) {
			try {
				runOnUiThread(new Runnable() {
					public void run() {
						// On the first call nothing is loaded yet, so it only sends a request; a
						// later call shows the ad once loading has finished.
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
						} else {
							AdRequest adRequest = new AdRequest.Builder().build();

							interstitialAd.loadAd(adRequest);
						}

					}
				});
			} catch (Exception e) {
			}
		} else {
			// showAds
			if (GameState.bannerClosed) {
				// Otherwise the AdMob interstitial is tried only after the banner has been
				// closed. onClick is the only place here that sets bannerClosed to true.
				try {
					runOnUiThread(new Runnable() {
						public void run() {
							if (interstitialAd.isLoaded()) {
								interstitialAd.show();
							} else {
								AdRequest adRequest = new AdRequest.Builder().build();

								interstitialAd.loadAd(adRequest);
							}

						}
					});
				} catch (Exception e) {
				}
			}
		}
	}
	@Override
	public void onClick(View v) {
		// Only the close button registers this activity as its click listener; the identity check
		// keeps any other view from closing the banner.
		if (v == closeButton) {
			// GONE also frees the container's layout space. Nothing in this class makes it visible
			// again, so bannerClosed stays true for the rest of the activity's life.
			adContainer.setVisibility(View.GONE);
			GameState.bannerClosed = true;
		}
	}
	@Override
	public void showMobileCoreInterstitial() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showInterstitialAds();

			}
		});
	}
	public void showInterstitialAds() {
		// Runs on the UI thread when reached through showMobileCoreInterstitial; the "Later"
		// handler calls it directly, from a dialog callback on that same thread.
		MobileCore.showInterstitial(this, AD_UNIT_SHOW_TRIGGER.BUTTON_CLICK, null);
	}
}

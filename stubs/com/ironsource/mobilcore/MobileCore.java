// Stand-in for ironSource's MobileCore ad SDK (an ad service, not rebuilt here): init registers the
// ad units, and an interstitial, once that unit is registered, is a plain dialog with no ad in it.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MobileCore {
	public enum AD_UNITS {
		STICKEEZ, INTERSTITIAL, DIRECT_TO_MARKET, NATIVE_ADS
	}

	public enum AD_UNIT_SHOW_TRIGGER {
		BUTTON_CLICK
	}

	public enum LOG_TYPE {
		DEBUG
	}

	private static List<AD_UNITS> adUnits = Collections.emptyList();

	public static void init(Activity activity, String devHash, UserProperties userProperties,
			LOG_TYPE logType, AD_UNITS... units) {
		adUnits = Arrays.asList(units);
	}

	public static void showInterstitial(Activity activity, AD_UNIT_SHOW_TRIGGER trigger, Object callback) {
		if (adUnits.contains(AD_UNITS.INTERSTITIAL)) {
			new AlertDialog.Builder(activity).setTitle("Interstitial")
					.setMessage("MobileCore stand-in: no ad here").setPositiveButton("Close", null).show();
		}
	}
}

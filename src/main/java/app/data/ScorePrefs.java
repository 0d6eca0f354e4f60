/*
 * Writes single integers to the libGDX preferences store named by PREF_NAME. Each save opens the
 * store, writes one key and flushes at once, so the value is stored before the method returns.
 */
package app.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class ScorePrefs {

    private static final String PREF_NAME = "viewgame";

    public static void saveScore(int value) {
        Preferences prefs = Gdx.app.getPreferences(PREF_NAME);
        prefs.putInteger("score", value);
        prefs.flush();
    }

    public static void saveLives(int value) {
        Preferences prefs = Gdx.app.getPreferences(PREF_NAME);
        // Keys are case-sensitive and differ in capitalisation ("score", "Live", "Level"), so any
        // reader must use exactly these spellings.
        prefs.putInteger("Live", value);
        prefs.flush();
    }

    public static void saveLevel(int value) {
        Preferences prefs = Gdx.app.getPreferences(PREF_NAME);
        prefs.putInteger("Level", value);
        prefs.flush();
    }
}

/*
 * Checks the main menu on the headless harness: the title's drop, the one-time choice between two
 * music tracks, the saved sound toggle, the play and help buttons, and the buttons that go out to
 * the phone as recorded GameCallback calls.
 */
package app.screen;

import static app.GameHarness.calls;
import static app.GameHarness.click;
import static app.GameHarness.field;
import static app.GameHarness.frames;
import static app.GameHarness.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.GameHarness;
import app.audio.SoundManager;
import app.core.MainGame;
import app.scene.HelpDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Before;
import org.junit.Test;

public class MenuScreenTest {
	private MainGame game;
	private MenuScreen menu;

	@Before
	public void openMenu() {
		game = GameHarness.start();
		menu = (MenuScreen) game.getScreen();
	}

	@Test
	public void titleDropsInAndOneOfTheTwoTracksIsPickedOnce() {
		Actor title = menu.getActors().get(1);
		assertEquals(850, title.getY(), 0);
		frames(130);
		assertEquals(600, title.getY(), 0);

		// MainGame.levelCode is 0 or 1 once the menu is open; BattleScreen plays sound 1 for 0 and
		// 10 otherwise, and building another menu leaves it unchanged.
		int track = MainGame.levelCode;
		assertTrue(track == 0 || track == 1);
		new MenuScreen();
		assertEquals(track, MainGame.levelCode);
	}

	@Test
	public void soundToggleIsSaved() {
		// start clears the "name_sound" preferences, so no saved value carries over; each check's
		// default is the opposite of the value expected, so an unsaved key fails.
		click(field(menu, "soundToggle"));
		assertFalse(SoundManager.getInstance().isEnabled());
		assertFalse(Gdx.app.getPreferences("name_sound").getBoolean("sound", true));
		click(field(menu, "soundToggle"));
		assertTrue(Gdx.app.getPreferences("name_sound").getBoolean("sound", false));
	}

	@Test
	public void playOpensTheLevelPicker() {
		click(field(menu, "playButton"));
		assertTrue(game.getScreen() instanceof LevelSelectScreen);
	}

	@Test
	public void helpSlidesInAndItsCloseSlidesItOutLeavingTheMenuWorking() {
		click(field(menu, "helpButton"));
		HelpDialog help = field(menu, "helpPanel");
		assertTrue(help.isShown());
		frames(100);
		assertEquals(0, help.getX(), 0);

		click(field(help, "closeButton"));
		frames(130);
		assertFalse(help.isShown());
		click(field(menu, "playButton"));
		assertTrue(game.getScreen() instanceof LevelSelectScreen);
	}

	@Test
	public void moreShareQuitAndBackGoToThePhone() {
		click(field(menu, "moreButton"));
		click(field(menu, "faceButton"));
		click(field(menu, "quitButton"));
		key(Keys.BACK);
		// Quit and the back key both ask for a rating, so "rate" is recorded twice.
		assertEquals(java.util.Arrays.asList("more", "share", "rate", "rate"), calls);
	}
}

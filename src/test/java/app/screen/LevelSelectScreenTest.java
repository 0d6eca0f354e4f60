/*
 * Checks the level picker on the headless harness: a level button starts that level's battle, help
 * slides its panel in, shop opens a ShopScreen of type LIVE, and the back button, the C key and
 * the back key each return to the menu.
 */
package app.screen;

import static app.GameHarness.click;
import static app.GameHarness.field;
import static app.GameHarness.frames;
import static app.GameHarness.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.GameHarness;
import app.core.MainGame;
import app.data.GameState;
import app.hud.LevelButton;
import app.scene.BattleScreen;
import app.scene.HelpDialog;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import org.junit.Before;
import org.junit.Test;

public class LevelSelectScreenTest {
	private MainGame game;
	private LevelSelectScreen picker;

	@Before
	public void openPicker() {
		game = GameHarness.start();
		game.setScreen(new LevelSelectScreen());
		picker = (LevelSelectScreen) game.getScreen();
		frames(1);
	}

	/**
	 * Level buttons may sit inside nested groups, so the search goes down into every child Group.
	 */
	private static void collect(Group group, Array<LevelButton> into) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof LevelButton) {
				into.add((LevelButton) actor);
			} else if (actor instanceof Group) {
				collect((Group) actor, into);
			}
		}
	}

	@Test
	public void aLevelButtonStartsThatLevelsBattle() {
		Array<LevelButton> levels = new Array<>();
		collect(picker.getRoot(), levels);
		assertEquals(4, levels.size);
		click(levels.get(1));
		assertEquals(2, GameState.level);
		assertTrue(game.getScreen() instanceof BattleScreen);
	}

	@Test
	public void helpShowsThePickersHelp() {
		click(field(picker, "helpButton"));
		HelpDialog help = field(picker, "helpPanel");
		assertTrue(help.isShown());
		frames(100);
		assertEquals(0, help.getX(), 0);
	}

	@Test
	public void shopOpensTheShopOfTheLevelPicker() {
		click(field(picker, "shopButton"));
		// The private int field comes back boxed from reflection and is unboxed for the
		// comparison.
		assertEquals(ShopScreen.LIVE, (int) field(game.getScreen(), "itemType"));
	}

	@Test
	public void backCAndTheBackKeyReturnToTheMenu() {
		click(field(picker, "backButton"));
		assertTrue(game.getScreen() instanceof MenuScreen);
		for (int code : new int[] {Keys.C, Keys.BACK}) {
			// A fresh picker is set for each key, since the previous one already switched to the
			// menu, and the key goes to the current screen's input processor.
			game.setScreen(new LevelSelectScreen());
			key(code);
			assertTrue(game.getScreen() instanceof MenuScreen);
		}
	}
}

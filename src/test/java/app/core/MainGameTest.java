/*
 * Checks that GameHarness.start, which renders until the menu shows, leaves sound ready, four
 * skills added and every atlas, skin style, effect and monster frame set loaded that later screens
 * look up by name.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.GameHarness;
import app.audio.SoundManager;
import app.data.GameState;
import app.screen.MenuScreen;

import org.junit.Test;

public class MainGameTest {

	@Test
	public void loadingStartsSoundAndSkillsLoadsTheAssetsAndOpensTheMenu() {
		// GameState.skills is static and outlives earlier starts in the same JVM, so only the
		// growth by four is checked, with "Blood" first among the new entries.
		int skills = GameState.skills.size;
		MainGame game = GameHarness.start();

		assertTrue(game.getScreen() instanceof MenuScreen);
		assertNotNull(SoundManager.getInstance());
		assertEquals(skills + 4, GameState.skills.size);
		assertEquals("Blood", GameState.skills.get(GameState.skills.size - 4).label);
		assertTrue(game.getMonsterFrames().length >= 72);
		assertNotNull(game.getStarEffect().getEmitters().first());
		assertNotNull(game.uiSkin.get("red", com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle.class));
		assertNotNull(game.nvAtlas.findRegion("btn_play"));
		assertNotNull(game.bgAtlas.findRegion("bg"));
		assertNotNull(game.numberAtlas.findRegion("score_no9"));
		assertNotNull(game.playAtlas.findRegion("danhxoay23"));
	}
}

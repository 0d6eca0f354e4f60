/*
 * Drives a level's BattleScreen through its HUD buttons on the headless harness: skipping the
 * intro starts play, the hero and camera move and stop at the map's end, the key and a beaten boss
 * lead to the win dialog, falls cost lives until the lose dialog, and the pause panel freezes the
 * map. Private parts are reached by reflection, and time passes only through frames, at 1/60 s
 * each.
 */
package app.scene;

import static app.GameHarness.calls;
import static app.GameHarness.click;
import static app.GameHarness.field;
import static app.GameHarness.frames;
import static app.GameHarness.press;
import static app.GameHarness.release;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.GameHarness;
import app.audio.EffectPlayer;
import app.audio.SoundManager;
import app.core.MainGame;
import app.data.GameState;
import app.data.StoryText;
import app.game.DialogBox;
import app.game.Monster;
import app.game.Bullet;
import app.game.Player;
import app.hud.ScoreDisplay;
import app.screen.LevelScreen;
import app.screen.MenuScreen;
import app.screen.PlayDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class BattleScreenTest {
	private MainGame game;
	private BattleScreen battle;
	private LevelScreen map;
	private Player hero;

	@Before
	public void startGame() {
		game = GameHarness.start();
		// These statics outlive earlier tests, so they are reset first; the BattleScreen
		// constructor makes one life icon per GameState.lives.
		GameState.lives = 5;
		GameState.timeLimit = 1500;
		GameState.stage = 0;
		GameState.combo = 0;
		open(1);
	}

	private void open(int level) {
		GameState.level = level;
		game.setScreen(new BattleScreen(level));
		battle = (BattleScreen) game.getScreen();
		map = field(battle, "map");
		hero = map.getMapLogic().getPlayer();
	}

	@SuppressWarnings("unchecked")
	private <T extends Actor> T onHud(Class<T> type) {
		for (Actor actor : ((Stage) field(battle, "hud")).getActors()) {
			if (type.isInstance(actor)) {
				return (T) actor;
			}
		}
		return null;
	}

	/** Play, then skip the story until the battle has started; the hero lands on the floor. */
	private void play() {
		// Seventy frames, just over a second, let the intro open; skip is then clicked one frame
		// at a time, at most ten times, until the state leaves BEGINER.
		click(field(onHud(PlayDialog.class), "playButton"));
		frames(70);
		DialogBox story = field(battle, "dialogs");
		for (int i = 0; i < 10 && battle.getState() == BattleScreen.BattleState.BEGINER; i++) {
			click(field(story, "skipButton"));
			frames(1);
		}
		frames(30);
	}

	private void moveHero(float tileX, float tileY) {
		hero.setLocation(new Vector2(tileX, tileY));
		frames(5);
	}

	@Test
	public void playShowsTheIntroAndSkippingItStartsTheBattle() {
		click(field(onHud(PlayDialog.class), "playButton"));
		frames(70);
		DialogBox story = field(battle, "dialogs");
		assertTrue(story.isVisible());
		// debugMode is false in the harness game, so onPlay chose the English level 1 intro.
		assertEquals(new StoryText().introLevel1En[0], ((Label) field(story, "label")).getText().toString());
		assertEquals(BattleScreen.BattleState.BEGINER, battle.getState());
		// An intro of n lines takes n+1 skip clicks before the state is STARTED.
		for (int i = 0; i <= new StoryText().introLevel1En.length; i++) {
			click(field(story, "skipButton"));
		}
		frames(1);
		assertEquals(BattleScreen.BattleState.STARTED, battle.getState());
		assertFalse(story.isVisible());
	}

	@Test
	public void holdingRightMovesHeroAndCameraWhichStopAtTheMapsEnd() {
		play();
		float start = hero.getX();
		press(field(battle, "rightButton"));
		frames(240);
		release(field(battle, "rightButton"));
		assertTrue(hero.getX() > 640 && hero.getX() > start + 400);
		assertEquals(hero.getX(), map.camera.position.x, 0.01f);

		moveHero(99, 5);
		// At the far end the hero's x stops at 100*40-80 and the camera's at 100*40-640, 640 being
		// half the 1280-wide screen.
		assertEquals(100 * 40 - 80, hero.getX(), 0.01f);
		assertEquals(100 * 40 - 640, map.camera.position.x, 0.01f);
	}

	@Test
	public void jumpStartsFromTheGroundButNotWhileFalling() {
		play();
		press(field(battle, "jumpButton"));
		frames(1);
		release(field(battle, "jumpButton"));
		assertEquals(Player.PlayerState.JUMPING, hero.getState());
		frames(200);
		assertEquals(Player.PlayerState.IDLE, hero.getState());

		// Two frames after being placed high up the hero is falling, and a jump press then does
		// not make it JUMPING.
		hero.setLocation(new Vector2(8, 9));
		frames(2);
		press(field(battle, "jumpButton"));
		frames(1);
		release(field(battle, "jumpButton"));
		assertNotSame(Player.PlayerState.JUMPING, hero.getState());
	}

	@Test
	public void aBossGoesOnShootingForAsLongAsItLives() {
		Group layer = new Group();
		Monster boss = new Monster(new Array<EffectPlayer>(), layer, "tamthaitu");
		// 20*60 steps of 1/60 s are twenty seconds with no screen at all; the shots land in the
		// Group handed to the Monster.
		for (int i = 0; i < 20 * 60; i++) {
			boss.act(1 / 60f);
		}
		int shots = layer.getChildren().size;
		assertTrue(shots > 0);
		for (int i = 0; i < 20 * 60; i++) {
			boss.act(1 / 60f);
		}
		assertTrue(layer.getChildren().size > shots);
		assertTrue(layer.getChildren().first() instanceof Bullet);
	}

	@Test
	public void coinsAndTheKeyAreCollected() {
		play();
		moveHero(8, 5);
		// Reaching a coin raises timeLimit, the money the shop spends, above 1500; x 89.5 takes
		// the key, which moves GameState.stage from 0 to 1.
		assertTrue(GameState.timeLimit > 1500);
		assertEquals(0, GameState.stage);
		moveHero(89.5f, 5);
		assertEquals(1, GameState.stage);
	}

	@Test
	public void theBossBeatenWithTheKeyTakenOpensTheWinDialogWhichLeadsOn() {
		play();
		moveHero(89.5f, 5);
		Group bosses = field(map, "bossLayer");
		assertEquals(1, bosses.getChildren().size);
		assertNotNull(onHud(PlayDialog.class));
		// Counted first so that only the interstitial request added by the win is checked.
		int interstitials = Collections.frequency(calls, "mobileCore");
		((Monster) bosses.getChildren().first()).health = 0;
		frames(2);

		WinDialog win = onHud(WinDialog.class);
		assertTrue(win.isShown());
		assertEquals(interstitials + 1, Collections.frequency(calls, "mobileCore"));
		((ScoreDisplay) field(win, "scoreLabel")).setText("1/4");
		// With the score label at "1/4", one frame later the win is recorded: level 2 in GameState
		// and in "viewgame", and the money under "score".
		frames(1);
		assertEquals(2, GameState.level);
		assertEquals(2, Gdx.app.getPreferences("viewgame").getInteger("Level"));
		assertEquals(GameState.timeLimit, Gdx.app.getPreferences("viewgame").getInteger("score"));

		click(field(win, "shareButton"));
		assertTrue(calls.contains("share"));
		click(field(win, "nextButton"));
		frames(100);
		assertNotSame(battle, game.getScreen());
		assertTrue(game.getScreen() instanceof BattleScreen);
	}

	@Test
	public void eachFallCostsALifeAndTheLastOneOpensTheLoseDialog() {
		// Set before reopening, since the icons are made in the constructor; two deaths then bring
		// lives to zero.
		GameState.lives = 2;
		open(1);
		play();
		moveHero(41, 3);
		frames(120);
		assertEquals(1, GameState.lives);
		assertEquals(80, hero.getX(), 0.01f);
		assertEquals(1, hero.getScaleX(), 0);
		assertNotNull(battle.lifeIcons.get(0).getStage());
		assertNull(battle.lifeIcons.get(1).getStage());

		moveHero(41, 3);
		frames(230);
		assertEquals(0, GameState.lives);
		LoseDialog lose = onHud(LoseDialog.class);
		assertTrue(lose.isShown());
		// The -1 default makes a missing "Live" key fail the check.
		assertEquals(0, Gdx.app.getPreferences("viewgame").getInteger("Live", -1));

		click(field(lose, "replayButton"));
		frames(100);
		assertTrue(game.getScreen() instanceof BattleScreen);
		assertNotSame(battle, game.getScreen());
		assertEquals(1, GameState.level);
	}

	@Test
	public void thePausePanelPausesTogglesSoundAndGoesBackToTheMenu() {
		play();
		PauseDialog panel = field(battle, "pauseDialog");
		click(field(battle, "pauseButton"));
		frames(70);
		assertTrue(panel.isShown());
		float beside = hero.getX();
		press(field(battle, "rightButton"));
		frames(30);
		release(field(battle, "rightButton"));
		assertTrue(hero.getX() > beside);
		click(panel.pauseToggle);
		click(panel.soundToggle);
		assertFalse(SoundManager.getInstance().isEnabled());
		assertFalse(Gdx.app.getPreferences("name_sound").getBoolean("sound", true));
		click(panel.closeButton);
		frames(70);
		assertFalse(panel.isShown());

		float x = hero.getX();
		// pauseToggle set paused, so render skips controller.update and map.act and the hero's x
		// does not change at all.
		press(field(battle, "rightButton"));
		frames(60);
		release(field(battle, "rightButton"));
		assertEquals(x, hero.getX(), 0);

		click(field(battle, "pauseButton"));
		frames(70);
		click(panel.pauseToggle);
		click(panel.closeButton);
		frames(70);
		press(field(battle, "rightButton"));
		frames(60);
		release(field(battle, "rightButton"));
		assertTrue(hero.getX() > x);

		click(field(battle, "pauseButton"));
		frames(70);
		click(panel.backButton);
		assertTrue(game.getScreen() instanceof MenuScreen);
	}
}

/*
 * Checks the shop on the headless harness: item quantities stay between 0 and 10, an item's icon
 * shows its details, a purchase above the money opens no confirm dialog, OK spends and saves the
 * money and applies what was bought, and the next, cancel and back buttons lead on according to
 * the shop's type. Each test starts with 1500 in timeLimit at level 1.
 */
package app.screen;

import static app.GameHarness.click;
import static app.GameHarness.field;
import static app.GameHarness.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.GameHarness;
import app.core.MainGame;
import app.data.GameState;
import app.hud.ShopItem;
import app.scene.BattleScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Before;
import org.junit.Test;

public class ShopScreenTest {
	private MainGame game;

	@Before
	public void startGame() {
		game = GameHarness.start();
		GameState.timeLimit = 1500;
		GameState.level = 1;
	}

	private ShopScreen open(int type) {
		game.setScreen(new ShopScreen(type));
		return (ShopScreen) game.getScreen();
	}

	private static void buy(ShopItem item, int times) {
		for (int i = 0; i < times; i++) {
			click(field(item, "plusButton"));
		}
	}

	/** Buy, then the confirm dialog's OK or Cancel once it has slid to the middle. */
	private static void confirm(ShopScreen shop, String button) {
		click(field(shop, "shopButton"));
		frames(70);
		click(field(field(shop, "confirmDialog"), button));
	}

	@Test
	public void quantityStaysWithinZeroAndTen() {
		ShopItem blood = field(open(ShopScreen.LIVE), "bloodSlot");
		// Twelve clicks go past the cap of 10; the total follows the clamped quantity, ten times
		// the price, not twelve.
		buy(blood, 12);
		assertEquals(10, blood.getQuantity());
		assertEquals(10 * blood.getPrice(), blood.getTotal());
		for (int i = 0; i < 12; i++) {
			click(field(blood, "minusButton"));
		}
		assertEquals(0, blood.getQuantity());
		assertEquals("0", ((Label) field(blood, "quantityLabel")).getText().toString());
	}

	@Test
	public void anItemsIconSelectsIt() {
		ShopScreen shop = open(ShopScreen.LIVE);
		ShopItem mana = field(shop, "manaSlot");
		// The mana slot matches entry 1 of GameState.skills, and its price is shown with a "$"
		// after it.
		click(field(mana, "confirmButton"));
		assertEquals(GameState.skills.get(1).label, ((Label) field(shop, "valueLabel")).getText().toString());
		assertEquals(GameState.skills.get(1).description, ((Label) field(shop, "descriptionLabel")).getText().toString());
		assertEquals(mana.getPrice() + "$", ((Label) field(shop, "priceLabel")).getText().toString());
	}

	@Test
	public void buyingMoreThanTheMoneyOpensNothing() {
		ShopScreen shop = open(ShopScreen.LIVE);
		// Two of the play slot's item, with 1500 to spend, leave confirmDialog null and the shop
		// on screen.
		buy(field(shop, "playSlot"), 2);
		click(field(shop, "shopButton"));
		assertNull(field(shop, "confirmDialog"));
		assertTrue(game.getScreen() == shop);
	}

	@Test
	public void okTakesAndSavesTheMoneyAppliesTheItemsAndGoesToThePicker() {
		ShopScreen shop = open(ShopScreen.LIVE);
		ShopItem blood = field(shop, "bloodSlot");
		ShopItem life = field(shop, "playSlot");
		buy(blood, 1);
		int maxLives = GameState.maxLives;
		int lives = GameState.lives;
		confirm(shop, "okButton");
		// OK takes one blood price from 1500 and saves the rest under "score"; one blood raises
		// maxLives by one, while the unbought life slot leaves lives as they were.
		assertEquals(1500 - blood.getPrice(), GameState.timeLimit);
		assertEquals(GameState.timeLimit, Gdx.app.getPreferences("viewgame").getInteger("score"));
		assertEquals(maxLives + 1, GameState.maxLives);
		assertEquals(0, life.getQuantity());
		assertEquals(lives, GameState.lives);
		assertTrue(game.getScreen() instanceof LevelSelectScreen);
	}

	@Test
	public void afterAWinCancelOrNextStartsTheNextLevel() {
		// In a MANA shop, cancel keeps the money but still moves to level 2, saves it under
		// "Level" and starts the battle; next from a second MANA shop goes on to level 3.
		confirm(open(ShopScreen.MANA), "cancelButton");
		assertEquals(1500, GameState.timeLimit);
		assertEquals(2, GameState.level);
		assertEquals(2, Gdx.app.getPreferences("viewgame").getInteger("Level"));
		assertTrue(game.getScreen() instanceof BattleScreen);

		click(field(open(ShopScreen.MANA), "nextButton"));
		assertEquals(3, GameState.level);
		assertTrue(game.getScreen() instanceof BattleScreen);
	}

	@Test
	public void theOtherShopsGoOnToThePickerAndBackGoesToTheMenu() {
		// For the BLOOD, GAS and LIVE types, next goes to the picker without changing the level.
		for (int type : new int[] {ShopScreen.BLOOD, ShopScreen.GAS, ShopScreen.LIVE}) {
			click(field(open(type), "nextButton"));
			assertTrue(game.getScreen() instanceof LevelSelectScreen);
		}
		assertEquals(1, GameState.level);
		click(field(open(ShopScreen.GAS), "backButton"));
		assertTrue(game.getScreen() instanceof MenuScreen);
	}
}

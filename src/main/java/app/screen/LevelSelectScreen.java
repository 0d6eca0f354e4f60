/*
 * Builds the level-select menu: a background and panel, a title that drops in, a horizontal scroll
 * pane of four level buttons, and help, back and shop buttons. Saved preferences are parsed into
 * level records, but the first record's column is then forced to 4, so every level gets a playable
 * button. Clicking a level stores its number in GameState.level and switches to a BattleScreen for
 * it. Button releases arrive in onReleased, which slides in a help dialog or switches to the menu
 * or the shop; C or back also goes to the menu.
 */
package app.screen;

import app.scene.BattleScreen;
import app.scene.HelpDialog;
import app.core.MainGame;
import app.data.GameState;
import app.audio.SoundManager;
import app.model.IntPoint;
import app.hud.BlinkButton;
import app.hud.LevelButton;
import app.hud.RegionGroup;
import app.base.Actionable;
import app.base.ItemEventListener;
import app.base.ItemSelectListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

public final class LevelSelectScreen extends BaseStage implements ItemSelectListener, ItemEventListener {

	private HelpDialog helpPanel;
	
	private BlinkButton backButton;
	private BlinkButton shopButton;
	private BlinkButton helpButton;
	
	private Table levelTable;	
	/**
	 * Initialised before the constructor body runs, so MainGame's instance and its skin must
	 * already exist when this screen is created.
	 */
	private Skin skin = MainGame.getInstance().uiSkin;

	private ScrollPane scrollPane;

	public LevelSelectScreen() {
		RegionGroup background = new RegionGroup(MainGame.getInstance().bgAtlas.findRegion("bg"));

		Image dialogBackground = new Image(MainGame.getInstance().nvAtlas.findRegion("bg_dialog"));

		Image title = new Image(MainGame.getInstance().nvAtlas.findRegion("bg_title_eng"));
		title.setPosition(310, 850);
		// The delay inside the parallel does not hold back the move; it only keeps the action
		// alive for 3.5 seconds while the title bounces from y 850 down to 620 over 2 seconds.
		title.addAction(Actions.parallel(Actions.moveTo(310, 620, 2, Interpolation.bounceOut), Actions.delay(3.5f)));
		
		helpButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_help_menu"));

		backButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_back"));

		shopButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_shop"));

		dialogBackground.setPosition(0, 40);

		helpButton.setPosition(1160, 45);

		shopButton.setPosition(1060, 45);

		backButton.setPosition(30, 650);

		helpButton.setListener(this);

		backButton.setListener(this);

		shopButton.setListener(this);

		addActor(background);
		addActor(dialogBackground);

		levelTable = new Table();
		levelTable.setPosition(0, -50);
		levelTable.setHeight(400);
		addActor(levelTable);		
		// With fill parent the table takes the stage's size when laid out, replacing the height
		// set above.
		levelTable.setFillParent(true);
		
		Table table = new Table();
		scrollPane = new ScrollPane(table, skin);

		
		AtlasRegion starBackground = MainGame.getInstance().nvAtlas.findRegion("bg_lv2");
		AtlasRegion lockedStarBackground = MainGame.getInstance().nvAtlas.findRegion("bg_lv1");
		AtlasRegion lockedRegion = MainGame.getInstance().nvAtlas.findRegion("level_block");
		AtlasRegion regionStar = MainGame.getInstance().nvAtlas.findRegion("yellow_star");

		Array<IntPoint> levelRecords = new Array<IntPoint>();		
		Preferences pref = Gdx.app.getPreferences("name_menu2");
		int mainLevel = pref.getInteger("Level", 1);
		String levelData = pref.getString("data_ol2");
		
		// Saved records are separated by '&'
		if (levelData.length() > 0) {
			// For "2&3&" split gives "2" and "3", since String.split drops trailing empty pieces,
			// and each becomes a record with mainLevel; the length check skips empty pieces from a
			// leading or doubled '&', and a non-numeric piece makes parseInt throw.
			String[] split = levelData.split("&");
			for (int i = 0; i < split.length; i++) {
				if(split[i].length() > 0){
					levelRecords.add(new IntPoint(mainLevel, Integer.parseInt(split[i])));
				}
			}
		}else{
			levelRecords.add(new IntPoint(1,1));
		}
		
		for (int i = 0; i < 4; i++) {
			Table levelCell = new Table();
			levelCell.pad(100, 200, 100, 100);
			// All four levels are unlocked
			levelRecords.get(0).column = 4;
			if (i < levelRecords.get(0).column) {
				// Final so the click listener can capture it; i from 0 to 3 gives levels 1 to 4
				// and regions lv01 to lv04.
				final int levelNumber = (i+1);
				AtlasRegion levelRegion = MainGame.getInstance().nvAtlas.findRegion("lv0"+levelNumber);
				
				LevelButton levelButton = new LevelButton(levelRegion, starBackground, regionStar, MainGame.getInstance().uiSkin, levelNumber, 3, true);
				levelCell.add(levelButton);
				
				levelButton.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						SoundManager.getInstance().playSound(9);
						GameState.level = levelNumber;
						MainGame.getInstance().setScreen(new BattleScreen(GameState.level));
					}
				});
			} else {
				levelCell.add(new LevelButton(lockedRegion, lockedStarBackground, regionStar, MainGame.getInstance().uiSkin, (i + 1), 0, false));
			}			
			table.add(levelCell);
			table.padLeft(200);

		}
		scrollPane.setOverscroll(false, false);
		scrollPane.setFadeScrollBars(false);
		levelTable.add(scrollPane);
		
		addActor(title);
		addActor(helpButton);

		addActor(backButton);

		addActor(shopButton);
	}

	@Override
	public void onSelect(Actionable slot) {

	}

	@Override
	public void onPressed(Actionable slot) {
		
	}

	@Override
	public void onReleased(Actionable slot) {
		// Any earlier help dialog is removed first, so at most one is on the stage; the new one
		// starts a full world width off the left edge and slides to 0,0 over 1.5 seconds.
		if (slot == helpButton) {
			if(helpPanel!=null){
				helpPanel.remove();
				helpPanel.clear();
				helpPanel = null;
			}
			helpPanel = new HelpDialog(2);
			helpPanel.setPosition(-1280, 0);
			helpPanel.show();
			addActor(helpPanel);
			
			helpPanel.addAction(Actions.sequence(Actions.moveTo(0,0, 1.5f, Interpolation.pow2)));
			
		} else if (slot == backButton) {
			MainGame.getInstance().setScreen(new MenuScreen());
		} else if (slot == shopButton) {
			// 4000 equals ShopScreen.LIVE, and a shop made with it returns to a new
			// LevelSelectScreen when left.
			MainGame.getInstance().setScreen(new ShopScreen(4000));
		}

	}
	
	// C or the back key returns to the menu
	@Override
	public boolean keyDown(int keyCode) {
		boolean backPressed = false;
		backPressed |= keyCode == Keys.C;
		backPressed |= keyCode == Keys.BACK;
		
		// Returning false leaves the key unhandled; because Stage.keyDown is not called, focused
		// actors on this screen get no key-down events.
		if(backPressed){			
			MainGame.getInstance().setScreen(new MenuScreen());
		}
		return false;
	}
}

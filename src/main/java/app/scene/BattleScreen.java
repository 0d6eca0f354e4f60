package app.scene;

import app.audio.SoundManager;
import app.base.Actionable;
import app.base.ItemEventListener;
import app.base.ItemSelectListener;
import app.base.OverlayGroup;
import app.base.ScreenListener;
import app.core.MainGame;
import app.data.GameState;
import app.data.StoryText;
import app.game.DialogBox;
import app.game.Player;
import app.game.PlayerController;
import app.hud.BlinkButton;
import app.hud.StatusPanel;
import app.screen.BaseStage;
import app.screen.LevelScreen;
import app.screen.MenuScreen;
import app.screen.PlayDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

/**
 * One level's battle: the map stage, which holds the hero, under a HUD stage with the status panel,
 * the life icons, the controls, the story box and the play and pause dialogs.
 */
public final class BattleScreen extends ScreenAdapter implements ScreenListener, ItemEventListener, ItemSelectListener {

	public enum BattleState {
		BEGINER, STARTED
	}

	public StatusPanel statusBar;

	/**
	 * One icon per life; the Player removes the last one on each death.
	 */
	public Array<Image> lifeIcons = new Array<Image>();

	private BattleState state = BattleState.BEGINER;
	private int level;
	private boolean paused = false;

	private BaseStage hud = new BaseStage();
	private DialogBox dialogs;
	private LevelScreen map;
	private PlayerController controller;
	private PauseDialog pauseDialog;

	private BlinkButton leftButton, rightButton, downButton, jumpButton, fireButton, spinButton, pauseButton;

	public BattleScreen(int level) {
		this.level = level;
		dialogs = new DialogBox(MainGame.getInstance().uiSkin);
		map = new LevelScreen(this, dialogs);
		controller = new PlayerController(map.getMapLogic(), map);

		statusBar = new StatusPanel(MainGame.getInstance().uiSkin);
		statusBar.setPosition(0, 630);
		hud.addActor(statusBar);
		for (int i = 0; i < GameState.lives; i++) {
			Image life = new Image(MainGame.getInstance().playAtlas.findRegion("ic_live"));
			life.setPosition(420 + i * 45, 740);
			lifeIcons.add(life);
			hud.addActor(life);
		}

		leftButton = addButton("btn_left", 20, 20);
		rightButton = addButton("btn_right", 160, 20);
		downButton = addButton("btn_down", 300, 20);
		spinButton = addButton("btn_spin", 870, 20);
		fireButton = addButton("btn_fire", 1010, 20);
		jumpButton = addButton("btn_jump", 1150, 20);
		pauseButton = addButton("btn_pause", 1170, 690);

		hud.addActor(dialogs);

		PlayDialog playDialog = new PlayDialog(this);
		hud.addActor(playDialog);
		playDialog.show();

		pauseDialog = new PauseDialog(this, this);
		// As in the menu, the toggle starts selected when sound is off.
		if (!SoundManager.getInstance().isEnabled()) {
			pauseDialog.soundToggle.select();
		}
		hud.addActor(pauseDialog);
	}

	private BlinkButton addButton(String region, float x, float y) {
		BlinkButton button = new BlinkButton(MainGame.getInstance().playAtlas.findRegion(region));
		button.setPosition(x, y);
		button.setListener(this);
		hud.addActor(button);
		return button;
	}

	public BattleState getState() {
		return state;
	}

	public void setState(BattleState state) {
		this.state = state;
	}

	/**
	 * The play button was pressed: the level's intro runs in the dialog box, and LevelScreen starts
	 * play when it ends or is skipped.
	 */
	@Override
	public void onPlay() {
		StoryText story = new StoryText();
		boolean vietnamese = MainGame.getInstance().debugMode;
		String[] intro;
		switch (level) {
		case 1:
			intro = vietnamese ? story.introLevel1Vi : story.introLevel1En;
			break;
		case 2:
			intro = vietnamese ? story.level2IntroVi : story.level2Intro;
			break;
		case 3:
			intro = vietnamese ? story.level3IntroVi : story.level3Intro;
			break;
		default:
			intro = vietnamese ? story.level4IntroVi : story.level4Intro;
			break;
		}
		dialogs.start(intro);
		dialogs.show();
	}

	public void showWinDialog() {
		showPanel(new WinDialog());
	}

	public void showLoseDialog() {
		SoundManager.getInstance().playSound(6);
		showPanel(new LoseDialog());
	}

	private void showPanel(OverlayGroup panel) {
		hud.addActor(panel);
		panel.show();
	}

	@Override
	public void show() {
		hud.show();
	}

	/**
	 * While paused, the hero, the enemies and the map stand still; the HUD goes on.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Player player = controller.getPlayer();
		statusBar.setGaugeValues(player.health, player.energy, player.charge);
		if (!paused) {
			if (state == BattleState.STARTED) {
				controller.update(delta);
			}
			map.act(delta);
		}
		map.draw();
		hud.act(delta);
		hud.draw();
	}

	@Override
	public void resize(int width, int height) {
		map.resize(width, height);
		hud.resize(width, height);
	}

	@Override
	public void onPressed(Actionable actor) {
		if (actor == leftButton) {
			PlayerController.pressLeft();
		} else if (actor == rightButton) {
			PlayerController.pressRight();
		} else if (actor == downButton) {
			PlayerController.pressDown();
		} else if (actor == jumpButton) {
			PlayerController.pressJump();
			SoundManager.getInstance().playSound(8);
		} else if (actor == fireButton) {
			PlayerController.pressFire();
			SoundManager.getInstance().playSound(4);
		} else if (actor == spinButton) {
			PlayerController.pressSpin();
			SoundManager.getInstance().playSound(4);
		}
	}

	@Override
	public void onReleased(Actionable actor) {
		if (actor == leftButton) {
			PlayerController.releaseLeft();
		} else if (actor == rightButton) {
			PlayerController.releaseRight();
		} else if (actor == downButton) {
			PlayerController.releaseDown();
		} else if (actor == jumpButton) {
			controller.releaseJump();
		} else if (actor == fireButton) {
			// Rocks fall when fire is released.
			controller.releaseFire();
		} else if (actor == spinButton) {
			PlayerController.releaseSpin();
		} else if (actor == pauseButton) {
			// The panel slides in from the right edge; its close button slides it out again.
			pauseDialog.setPosition(1280 + 20, 0);
			pauseDialog.show();
			pauseDialog.addAction(Actions.moveTo(1080, 0, 1, Interpolation.pow2));
		} else if (actor == pauseDialog.backButton) {
			MainGame.getInstance().setScreen(new MenuScreen());
		}
	}

	@Override
	public void onSelect(Actionable actor) {
		SoundManager sound = SoundManager.getInstance();
		if (actor == pauseDialog.pauseToggle) {
			paused = !paused;
		} else if (actor == pauseDialog.soundToggle) {
			// As in the menu: off stops everything, on starts the track the menu picked.
			sound.setEnabled(!sound.isEnabled());
			sound.playSound(MainGame.levelCode == 0 ? 1 : 10);
		}
	}
}

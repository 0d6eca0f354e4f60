/*
 * Shows the main menu: a background, a title that drops into place, five BlinkButtons and a sound
 * toggle, all with this screen as their listener. A button release plays click sound 9 and then
 * asks for a rating, opens the help panel, shows more games, switches to LevelSelectScreen or
 * shares the game. The toggle's select event turns sound on or off. The menu track is chosen once
 * through MainGame.levelCode and the same track is replayed on later visits.
 */
package app.screen;

import app.audio.SoundManager;
import app.base.Actionable;
import app.base.ItemEventListener;
import app.base.ItemSelectListener;
import app.core.MainGame;
import app.data.RandomUtil;
import app.hud.BlinkButton;
import app.hud.RegionGroup;
import app.hud.ToggleImage;
import app.scene.HelpDialog;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class MenuScreen extends BaseStage implements ItemSelectListener, ItemEventListener {
	// HelpPanel
	private HelpDialog helpPanel;
	
	// Play button
	private BlinkButton playButton;
	
	// Quit button
	private BlinkButton quitButton;
	
	// Help button
	private BlinkButton helpButton;
	
	// More button
	private BlinkButton moreButton;
	
	// User button
	private BlinkButton faceButton;
	
	// Sound button
	private ToggleImage soundToggle;
	
	public MenuScreen() {
		// Background
		RegionGroup background = new RegionGroup(MainGame.getInstance().bgAtlas.findRegion("bg"));
		
		// Title
		Image title = new Image(MainGame.getInstance().nvAtlas.findRegion("bg_title_eng"));
		title.setPosition(310, 850);
		// The title falls from y 850 to 600 over 2 seconds with a bounce; the parallel 3.5 s delay
		// only stretches the whole action to 3.5 s.
		title.addAction(Actions.parallel(Actions.moveTo(310, 600, 2, Interpolation.bounceOut), Actions.delay(3.5f)));
		
		// Background
		Image buttonBackground = new Image(MainGame.getInstance().nvAtlas.findRegion("bg_button"));
		
		// Play button
		playButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_play"));
		
		// Quit button
		quitButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_quit"));
		
		// Help button
		helpButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_help"));
		
		// More button
		moreButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_more"));
		
		// Face button
		faceButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_face"));
		
		// Sound button
		soundToggle = new ToggleImage(MainGame.getInstance().nvAtlas.findRegion("btn_sound_off"), MainGame.getInstance().nvAtlas.findRegion("btn_sound_on"));
		
		// Enable event handler
		playButton.setListener(this);
		quitButton.setListener(this);
		helpButton.setListener(this);
		moreButton.setListener(this);
		faceButton.setListener(this);
		// Every button and the toggle report to this screen, which compares the actor against each
		// field to route the event.
		soundToggle.setListener(this);
		
		// Position
		playButton.setPosition(640 - playButton.getWidth()/2, 230);
		moreButton.setPosition(300, 50);
		helpButton.setPosition(500, 50);
		faceButton.setPosition(700, 50);
		quitButton.setPosition(900, 50);
		buttonBackground.setPosition(0, 0);
		soundToggle.setPosition(1150, 650);
		
		// Add item
		addActor(background);
		// Actors are added in this order, so later ones draw over the background and the button
		// strip.
		addActor(title);
		addActor(buttonBackground);
		addActor(quitButton);
		addActor(moreButton);
		addActor(helpButton);
		addActor(playButton);
		addActor(soundToggle);
		addActor(faceButton);
		
		// Play sound
		if(SoundManager.getInstance().isEnabled() == true) {
			// The value -100 means no track has been chosen yet. A random 0 or 1 then picks sound
			// 1 or 10 and is stored, so later menus replay the same track.
			if(MainGame.levelCode == -100) {
				// Play audio
				int code = RandomUtil.randomInt(0, 1);
				if(code == 0) {
					SoundManager.getInstance().playSound(1);
				} else {
					SoundManager.getInstance().playSound(10);
				}
				MainGame.levelCode = code;
			} else {
				if(MainGame.levelCode == 0) {
					SoundManager.getInstance().playSound(1);
				} else {
					SoundManager.getInstance().playSound(10);
				}
			}
		} else {
			// With sound off, the toggle starts selected, so its state matches the disabled sound.
			soundToggle.select();
		}
	}
	
	@Override
	public final void onPressed(Actionable actor) {
	}

	@Override
	public final void onReleased(Actionable actor) {
		// The click sound plays for every release, before the action is chosen.
		SoundManager.getInstance().playSound(9);
		if(actor == quitButton) {
			MainGame.getInstance().requestRating();
		} else if(actor == helpButton) {
			// Any earlier panel is removed and cleared first, so at most one help panel is on the
			// stage.
			if(helpPanel != null) {
				// Remove help panel
				helpPanel.remove();
				helpPanel.clear();
				helpPanel = null;
			}
			
			// Create a help panel
			helpPanel = new HelpDialog(1);
			// The panel starts one screen width to the left and slides to x 0 over 1.5 s.
			helpPanel.setPosition(-1280, 0);
			helpPanel.show();
			
			// Add actor
			addActor(helpPanel);
			
			helpPanel.addAction(Actions.sequence(
				Actions.moveTo(0, 0, 1.5f, Interpolation.pow2)
			));
		} else if(actor == moreButton) {
			MainGame.getInstance().showMoreGames();
		} else if(actor == playButton) {
			MainGame.getInstance().setScreen(new LevelSelectScreen());
		} else if(actor == faceButton) {
			MainGame.getInstance().shareGame();
		}
	}

	@Override
	public final void onSelect(Actionable actor) {
		SoundManager.getInstance().playSound(9);
		if(actor == soundToggle) {
			// Toggle sound
			if(SoundManager.getInstance().isEnabled() == true) {
				SoundManager.getInstance().setEnabled(false);
			} else {
				SoundManager.getInstance().setEnabled(true);
				if(MainGame.levelCode == -100) {
					// Play audio
					int code = RandomUtil.randomInt(0, 1);
					if(code == 0) {
						SoundManager.getInstance().playSound(1);
					} else {
						SoundManager.getInstance().playSound(10);
					}
					MainGame.levelCode = code;
				} else {
					if(MainGame.levelCode == 0) {
						SoundManager.getInstance().playSound(1);
					} else {
						SoundManager.getInstance().playSound(10);
					}
				}
			}
		}
	}
	
	@Override
	public final void dispose() {
		super.dispose();
	}
	
	@Override
	public final boolean keyDown(int keyCode) {
		// Back asks for the rating prompt, then the key is still passed on to the stage.
		if(keyCode == Keys.BACK) {
			MainGame.getInstance().requestRating();
		}
		return super.keyDown(keyCode);
	}
}

/*
 * Shows a text box with a dialogue line and a blinking skip button, and advances through the lines
 * by counting act calls rather than elapsed time. In TRAILER mode, entered by start, a line is
 * shown every 200 frames, and the box hides 200 frames after the last index is reached. In VOICE
 * mode, lines and voiceLines alternate at frames 1 and 200 of each 300-frame cycle. Releasing skip
 * steps forward by hand. Callers poll isFinished to learn when the dialogue is over.
 */
package app.game;

import app.base.Actionable;
import app.base.ItemEventListener;
import app.core.MainGame;
import app.hud.BlinkButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

public final class DialogBox extends Group implements ItemEventListener {

	public enum DialogState {
		TRAILER, VOICE
	}

	private DialogState state = DialogState.VOICE;

	private String[] lines, voiceLines;
	private BlinkButton skipButton;
	private Label label;
	private boolean finished = false;
	/**
	 * tick counts frames within the current step, and holdTicks counts frames spent once the last
	 * index is reached.
	 */
	private int index = 0, lastIndex = -1000, tick = 0, holdTicks = 0;

	public DialogBox(final Skin skin) {
		this.addActor(new Image(MainGame.getInstance().playAtlas.findRegion("text_box")));

		label = new Label("", skin);
		label.setColor(Color.WHITE);
		label.setWidth(900);
		label.setHeight(200);
		label.setPosition(190, 20);
		label.setWrap(true);
		label.setAlignment(Align.center);

		skipButton = new BlinkButton(MainGame.getInstance().playAtlas.findRegion("skip"));
		skipButton.setPosition(1180, 180);
		skipButton.setListener(this);
		this.addActor(skipButton);

		this.addActor(label);

		finished = false;
		index = 0;
		this.setVisible(false);
	}

	/**
	 * lines must hold at least one entry, because lines[0] is read at once and an empty array
	 * throws. start does not make the box visible; show() must be called for that.
	 */
	public void start(final String[] lines) {
		this.state = DialogState.TRAILER;
		this.lastIndex = -1000;
		this.lines = lines;
		this.finished = false;
		this.index = 0;
		this.label.setText("" + this.lines[this.index]);
		this.tick = 0;
		this.holdTicks = 0;
	}

	public void show() {
		this.setVisible(true);
	}

	public DialogState getState() {
		return this.state;
	}

	@Override
	public void act(final float delta) {
		super.act(delta);
		switch (this.state) {
			case TRAILER:
				if (this.lines != null && !this.finished) {
					tick++;

					// Trace for 3 lines: lines[0] is already shown, and at frame 200 it is set
					// again and index becomes 1. At frame 400 lines[1] shows and index becomes 2,
					// the last index.
					if (tick == 200 && index < this.lines.length) {
						this.label.setText("" + this.lines[this.index]);
						tick = 0;
						index++;
					}

					// On the last index the final line is rewritten every frame. After 200 more
					// frames the box finishes and hides.
					if (index == (this.lines.length - 1)) {
						holdTicks++;
						this.label.setText("" + this.lines[this.index]);
						if (holdTicks == 200) {
							finished = true;
							holdTicks = 0;
							this.setVisible(false);
						}
					}
				}
				break;

			case VOICE:
				if (this.lines != null && this.voiceLines != null && !this.finished) {
					tick++;
					// Within each 300-frame cycle, lines[index] appears at frame 1 and
					// voiceLines[index] at frame 200. Then index advances.
					if (tick == 1 ) {
						if (index < this.lines.length) {
							this.label.setText("" + this.lines[this.index]);
						}
					} else if (tick == 200 && index < this.voiceLines.length) {
						this.label.setText("" + this.voiceLines[this.index]);
					}

					if (tick == 300) {
						index++;
						tick = 0;
					}

					// Whichever array is shorter ends the dialogue, 100 frames after its last
					// index is reached. Here holdTicks is reset only by start.
					if (index == (this.lines.length - 1) || index == (this.voiceLines.length - 1)) {
						holdTicks++;
						if (holdTicks == 100) {
							finished = true;
							this.setVisible(false);
						}
					}
				}
				break;
		}
	}

	public boolean isFinished() {
		return finished;
	}

	@Override
	public void onPressed(final Actionable actionable) {
	}

	/**
	 * A manual advance in either mode: each release shows lines[index] and then increments index.
	 * The release after index reaches lines.length hides the box and marks it finished. tick is
	 * left as it is.
	 */
	@Override
	public void onReleased(final Actionable actionable) {
		if (lines != null) {
			if (index < lines.length) {
				this.label.setText("" + this.lines[this.index]);
				index++;
			} else {
				this.setVisible(false);
				finished = true;
			}
		}
	}

}

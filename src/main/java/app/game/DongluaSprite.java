/*
 * Loops a three-frame animation from the atlas regions donglua1 to donglua3, 0.4 seconds per
 * frame, and resizes the image to each frame. It also keeps an active flag that activate() sets
 * and act clears 60 frames later.
 */
package app.game;

import app.core.MainGame;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class DongluaSprite extends Image {

	private Animation<TextureRegion>	animation;
	private float		frameDuration	= 0.4f;
	private float		stateTime		= 0;
	private TextureRegion currentRegion;
	private boolean		active			= false;
	private int			frameCounter	= 0;

	public DongluaSprite() {
		super(MainGame.getInstance().playAtlas.findRegion("donglua1"));

		// create the animation
		TextureRegion[] frames = new TextureRegion[3];
		for (int i = 0; i < 3; i++) {
			frames[i] = (MainGame.getInstance().playAtlas.findRegion("donglua" + (i + 1)));
		}
		animation = new Animation<>(frameDuration, frames);
		frameCounter = 0;
		active = false;
	}

	@Override
	public void act(final float delta) {
		super.act(delta);

		// The animation loops every 1.2 seconds. At stateTime 1.0 it shows frame index 2, since
		// 1.0 / 0.4 = 2.5 is truncated.
		stateTime += delta;
		currentRegion = animation.getKeyFrame(stateTime, true);
		this.setDrawable(new TextureRegionDrawable(currentRegion));

		// The origin is taken from the size before this frame's setSize, so it lags one frame when
		// frame sizes differ.
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		this.setSize(currentRegion.getRegionWidth(), currentRegion.getRegionHeight());

		// The active window is counted in frames, not seconds, so it lasts about one second at 60
		// frames per second.
		if (this.active) {
			frameCounter++;
			if (frameCounter == 60) {
				frameCounter = 0;
				this.active = false;
			}
		}
	}

	public boolean isActive() {
		return active;
	}

	public void activate() {
		this.active = true;
	}

}

/*
 * Moves a bullet sprite in a straight line each frame, at a fixed 250 units per second toward its
 * facing side plus an optional vertical drift set through setMotion. It drops itself from its
 * parent after 7 seconds of life. The owner tag is only stored and handed back for other code to
 * read.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import app.core.MainGame;

public final class Bullet extends Image {

	public enum Owner {
		PlAYER, MONSTER, BOSS
	}

	private Owner owner;
	private boolean movingLeft = false;
	private float lifetime = 0f;
	private float verticalSpeed = 0f;
	private boolean descending = false;

	/**
	 * A right-moving bullet draws a horizontally flipped copy of the skinA2 region. The flip is
	 * applied to a new TextureRegion, so the shared atlas region stays unflipped for later
	 * bullets.
	 */
	public Bullet(Owner owner, boolean movingLeft) {
		super(MainGame.getInstance().playAtlas.findRegion("skinA2"));
		this.owner = owner;
		this.movingLeft = movingLeft;
		if (!this.movingLeft) {
			TextureAtlas.AtlasRegion original = MainGame.getInstance().playAtlas.findRegion("skinA2");
			TextureRegion flipRegion = new TextureRegion(original);
			flipRegion.flip(true, false);
			this.setDrawable(new TextureRegionDrawable(flipRegion));
		}
	}

	@Override
	public void act(final float delta) {
		super.act(delta);

		// The vertical step is verticalSpeed times delta, and descending only picks its sign. A
		// negative speed with descending true therefore moves the bullet up. At delta 0.02 the
		// horizontal step is 5 units.
		if (this.movingLeft) {
			if (this.descending) {
				this.setPosition(this.getX() - 250f * delta, this.getY() - this.verticalSpeed * delta);
			} else {
				this.setPosition(this.getX() - 250f * delta, this.getY() + this.verticalSpeed * delta);
			}
		} else {
			if (this.descending) {
				this.setPosition(this.getX() + 250f * delta, this.getY() - this.verticalSpeed * delta);
			} else {
				this.setPosition(this.getX() + 250f * delta, this.getY() + this.verticalSpeed * delta);
			}
		}

		// The lifetime is summed in seconds, so a bullet travels about 1750 units sideways before
		// remove() detaches it.
		lifetime += delta;
		if (lifetime >= 7f) {
			this.remove();
		}
	}

	public Owner getOwner() {
		return owner;
	}

	public void setMotion(float vSpeed, boolean descending) {
		this.verticalSpeed = vSpeed;
		this.descending = descending;
	}
}

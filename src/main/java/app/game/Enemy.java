/*
 * Drives a patrolling monster that walks between leftLimit and rightLimit and fires MONSTER
 * bullets into spawnLayer at random intervals. Its health bar shrinks as the public hp field is
 * lowered by other code. Once hp truncates to zero or below, it adds a star effect to the shared
 * effects array and removes itself. Animation frames come from a six-region array, the first three
 * facing left and the last three facing right. The draw step, not act, advances the animation,
 * using the graphics delta.
 */
package app.game;

import app.audio.EffectPlayer;
import app.core.MainGame;
import app.data.GameState;
import app.data.RandomUtil;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

public final class Enemy extends Group {

	public enum MonsterType {
		MONTER_1, MONTER_2, MONTER_3, MONTER_4, MONTER_5, MONTER_6
	}

	public enum Direction {
		LEFT, RIGHT, COLLISION, NONE
	}

	private Animation<TextureRegion>	leftAnim, rightAnim, currentAnim;
	private float		frameDuration	= 0.4f;
	private Direction	direction		= Direction.RIGHT;
	private float		stateTime		= 0;
	private float		rightLimit		= 0, leftLimit = 0;
	private TextureRegion currentRegion;
	private boolean		animating		= false;
	private boolean		facingLeft		= false;
	private float		speed			= 0.2f;

	public float		hp				= 200f;
	private float		hpBarWidth		= 70f;
	private Image		hpBar;
	private boolean		hitThisFrame	= false;

	private float		shotTimer		= 0;
	private float		shotInterval	= 2f;

	private int			flashFrames		= 0;
	private boolean		flashing		= false;

	public float		initialHp;

	private Group		spawnLayer;
	private Array<EffectPlayer>	effects;

	/**
	 * regions needs at least six entries, because splitFrames reads indices 0 to 5. For example,
	 * at level 3 hp and initialHp start at 200 + 150 = 350.
	 */
	public Enemy(Group spawnLayer, Array<EffectPlayer> effects, TextureRegion[] regions, float leftLimit, float rightLimit) {
		// hp grows with the current level; the bar width is scaled against initialHp
		hp += GameState.level*100/2;
		initialHp = hp;
		this.spawnLayer = spawnLayer;
		this.effects = effects;
		this.rightLimit = rightLimit;
		this.leftLimit = leftLimit;

		leftAnim = new Animation<>(frameDuration, splitFrames(regions, true));
		rightAnim = new Animation<>(frameDuration, splitFrames(regions, false));
		stateTime = 0;

		// The enemy starts walking right with the right-facing frames.
		if (direction == Direction.RIGHT) {
			facingLeft = false;
			animating = true;
			currentAnim = rightAnim;
		}

		// The group is 1.5 times the size of the first region. The region is drawn at this size in
		// draw.
		this.setSize(regions[0].getRegionWidth() * 1.5f, regions[0].getRegionHeight() * 1.5f);
		hitThisFrame = false;

		hpBar = new Image(MainGame.getInstance().playAtlas.findRegion("ic_blood"));
		hpBar.setSize(70, 7);
		// The bar is centred horizontally and sits 105 units above the group's origin.
		hpBar.setPosition(this.getWidth() / 2 - hpBar.getWidth() / 2, 105);
		hpBar.setOrigin(40, 5);
		this.addActor(hpBar);
		flashing = false;
		flashFrames = 0;
	}

	@Override
	public void act(final float delta) {
		super.act(delta);
		if (!hitThisFrame) {
			switch (direction) {
			case LEFT:
				if (this.getX() <= leftLimit) {
					direction = Direction.RIGHT;
					currentAnim = rightAnim;
				}
				// speed is a per-frame step not scaled by delta, 0.2 units by default. The limit
				// is checked before moving, so the enemy can pass a limit by one step before it
				// turns.
				this.setPosition(this.getX() - speed, this.getY());
				break;
			case RIGHT:
				if (this.getX() >= rightLimit) {
					direction = Direction.LEFT;
					currentAnim = leftAnim;
				}
				this.setPosition(this.getX() + speed, this.getY());
				break;
			default:
				break;
			}
			shotTimer += delta;
			// Only the integer parts are compared. With an interval of 3.7, a shot fires as soon
			// as shotTimer reaches 3.0. The bullet starts at the enemy's x and half its height.
			// Its direction follows the current walking direction, through a local that shadows
			// the field.
			if ((int) shotTimer == (int) shotInterval) {
				shotTimer = 0;
				boolean facingLeft = direction == Direction.LEFT;
				shotInterval = RandomUtil.randomFloat(2f, 5f);
				Bullet bullet = new Bullet(Bullet.Owner.MONSTER, facingLeft);
				bullet.setPosition(this.getX(), this.getY() + this.getHeight() / 2);
				spawnLayer.addActor(bullet);
			}
		}
		// The bar width is proportional to the remaining hp. For example, 175 of 350 hp gives 35
		// of 70 units.
		hpBar.setSize(hp * (hpBarWidth / initialHp), 7);
		hitThisFrame = false;
		// Truncation makes any hp below 1 count as dead. The star effect goes into effects before
		// the enemy leaves its parent.
		if ((int) hp <= 0) {
			EffectPlayer star = new EffectPlayer(MainGame.getInstance().getStarEffect());
			star.playAt(this.getX(), this.getY() + this.getHeight() / 2);
			effects.add(star);
			this.remove();
		}

		// flashing stays set for 30 act calls after flash().
		if (flashing) {
			flashFrames++;
			if (flashFrames == 30) {
				flashing = false;
				flashFrames = 0;
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Group.draw draws the children, so the health bar is drawn both before and after the
		// monster region and ends up on top.
		super.draw(batch, parentAlpha);
		if (animating) {
			stateTime += Gdx.graphics.getDeltaTime();
			currentRegion = currentAnim.getKeyFrame(stateTime, true);
		}
		// apply the color
		Color color = getColor();
		// The batch colour is copied and restored so that this enemy's tint and parentAlpha do not
		// carry over to later draws.
		Color oldColor = batch.getColor().cpy();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// also apply the scale and rotation
		float x = getX();
		float y = getY();
		float scaleX = getScaleX();
		float scaleY = getScaleY();
		// and draw the region!
		if (currentRegion != null) {
			float rotation = getRotation();
			// Unscaled, unrotated enemies take the simpler draw call. Any scale or rotation goes
			// through the origin-aware overload.
			if (scaleX == 1 && scaleY == 1 && rotation == 0)
				batch.draw(currentRegion, x, y, getWidth(), getHeight());
			else batch.draw(currentRegion, x, y, getOriginX(), getOriginY(), getWidth(), getHeight(), scaleX, scaleY, rotation);
		}

		batch.setColor(oldColor);
		super.draw(batch, parentAlpha);
	}

	/**
	 * left true returns regions 0 to 2, and false returns regions 3 to 5.
	 */
	private static TextureRegion[] splitFrames(TextureRegion[] original, boolean left) {
		TextureRegion[] region = new TextureRegion[3];
		if (left) {
			for (int i = 0; i < 3; i++) {
				region[i] = original[i];
			}
		} else {
			for (int i = 0; i < 3; i++) {
				region[i] = original[i + 3];
			}
		}
		return region;
	}

	public void setSpeed(final float speed) {
		this.speed = speed;
	}

	public boolean isFlashing() {
		return flashing;
	}

	public void flash() {
		this.flashing = true;
	}
}

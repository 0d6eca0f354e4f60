/*
 * A boss enemy animated from a numbered series of atlas regions, with a health bar as a child
 * image, that fires projectiles into a shared layer on a random timer. act advances the timers,
 * sizes the bar to the current health, and on death plays a star effect, raises the combo count
 * and removes itself. draw chooses the frame from the state that act and setState keep. The effect
 * list and the layer come from the caller; this class only adds to them.
 */
package app.game;

import app.audio.EffectPlayer;
import app.core.MainGame;
import app.data.GameState;
import app.data.RandomUtil;
import app.game.Bullet.Owner;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

public final class Monster extends Group {

	private float stateTime = 0;
	private boolean facingLeft = true;
	private MonsterState state = MonsterState.LEFT;
    public float health = 800;
	private float maxHealth = 800;
	private TextureRegion currentFrame;
	private TextureRegion leftFrame;
	private TextureRegion rightFrame;
	private Animation<TextureRegion> rightAnim;
	private Animation<TextureRegion> leftAnim;
	private Animation<TextureRegion> currentAnim;
	private float healthBarWidth = 100;
	private Image healthBar;

	private int hitFrames = 0;
	private boolean hurt = false;

	private float shootTimer = 0;
	private float nextShotTime = 2;

	private Group layer;
	private Array<EffectPlayer> effects;

	public enum MonsterState {
		LEFT, RIGHT, SHOOT, NORMAL
	}

	public Monster(Array<EffectPlayer> effects, Group layer, String name) {

		maxHealth += GameState.level * 500 / 2;

		this.layer = layer;
		this.effects = effects;

		// Frame count depends on the name; an unlisted name leaves zero frames, and reading
		// elements 0 and 1 of the empty arrays below then throws.
		int numFrames = 0;
		
		if(name.equalsIgnoreCase("tamthaitu")){
			numFrames = 7;
		}else if(name.equalsIgnoreCase("zhu_rong")){
			numFrames = 12;
		}else if(name.equalsIgnoreCase("diao_chan")){
			numFrames = 7;
		}else if(name.equalsIgnoreCase("xu_chu")){
			numFrames = 9;
		}else if(name.equalsIgnoreCase("tam")||name.equalsIgnoreCase("nacha")){
			numFrames = 7;
		}

		System.out.println("Name: " + name);

		TextureRegion[] rightAnimFrames = new TextureRegion[numFrames];
		for (int i = 0; i < rightAnimFrames.length; i++) {
			// Regions are looked up by appending 1 through numFrames to the name, e.g. xu_chu1 to
			// xu_chu9.
			rightAnimFrames[i] = MainGame.getInstance().playAtlas
					.findRegion(name + (i + 1));
		}

		rightAnim = new Animation<>(0.4f, rightAnimFrames);
		rightFrame = rightAnimFrames[0];

		TextureRegion[] leftAnimFrames = new TextureRegion[numFrames];
		for (int i = 0; i < leftAnimFrames.length; i++) {
			// Left frames are flipped copies, so the shared right-facing atlas regions stay
			// unflipped.
			leftAnimFrames[i] = new TextureRegion(rightAnimFrames[i]);
			leftAnimFrames[i].flip(true, false);
		}

		leftFrame = leftAnimFrames[1];
		currentFrame = leftAnimFrames[1];

		leftAnim = new Animation<>(0.4f, leftAnimFrames);
		currentAnim = leftAnim;

		TextureAtlas.AtlasRegion region = MainGame.getInstance().playAtlas
				.findRegion("ic_blood");

		// The bar's width is health times 100 over this maximum, so at level 2 (maximum 1000) the
		// starting 800 health fills 80 pixels.
		maxHealth = 500 * GameState.level;
		healthBar = new Image(region);
		healthBar.setPosition(-10, 140);
		healthBar.setOrigin(40, 5);
		healthBar.setSize(healthBarWidth, 10);
		addActor(healthBar);

		// Size is taken from the first shown frame and stays fixed; draw stretches every later
		// frame to it.
		setSize(currentFrame.getRegionWidth(), currentFrame.getRegionHeight());

		hurt = false;
		hitFrames = 0;
	}

	@Override
	public final void act(float delta) {
		super.act(delta);

		stateTime += delta;

		healthBar.setSize(health * (healthBarWidth / maxHealth), 7);

		// Death is detected here rather than where damage is dealt, so the star effect and combo
		// increment happen on the next act once health is zero or below.
		if (health <= 0) {
			EffectPlayer effect = new EffectPlayer(MainGame.getInstance()
					.getStarEffect());
			effect.playAt(getX(), getY() + getHeight() / 2);
			effects.add(effect);
			GameState.combo++;
			remove();
		} else {
			shootTimer += delta;

			if (state == MonsterState.SHOOT) {
				// The shooting pose lasts until the timer, reset at each shot, reaches its first
				// whole second, so about one second.
				if ((int) shootTimer == 1) {
					state = MonsterState.NORMAL;

					if (facingLeft) {
						currentFrame = leftFrame;
					} else {
						currentFrame = rightFrame;
					}
				}
			}


			// Truncated seconds are compared, so with nextShotTime 4 the shot fires once the timer
			// reaches 4.0 and the timer restarts from 0.
			if ((int) shootTimer == (int) nextShotTime) {
				shootTimer = 0;

				// Higher levels narrow the roll's range, which makes the values 0 and 2 that also
				// launch a wave more likely.
				int special = RandomUtil.randomInt(0, 10 - GameState.level);

				if ((special == 0) || (special == 2)) {
					new WaveSpawner(layer, facingLeft, getX() + getWidth() / 2,
							getY() + getHeight() / 2);
				}

				// Higher levels also shorten the wait before the next shot, drawn from 2 up to 10
				// minus the level.
				nextShotTime = RandomUtil
						.randomInt(2, 10 - GameState.level);

				Bullet projectile = new Bullet(Owner.BOSS, facingLeft);

				projectile.setPosition(getX() + getWidth() / 2, getY()
						+ getHeight() / 2);
				layer.addActor(projectile);

				// Only the LEFT or RIGHT state picks an animation here; from NORMAL the last
				// chosen animation is kept.
				if (state == MonsterState.LEFT) {
					currentAnim = leftAnim;
				} else if (state == MonsterState.RIGHT) {
					currentAnim = rightAnim;
				}

				state = MonsterState.SHOOT;
			}

			// Hurt clears after 20 act calls, so how long it lasts in time depends on the frame
			// rate.
			if (hurt) {
				hitFrames++;

				if (hitFrames == 20)
				{
					hurt = false;
					hitFrames = 0;
				}
			}
		}
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Children, including the health bar, are drawn before the body, so the body frame covers
		// them where they overlap.
		super.draw(batch, parentAlpha);

		if (state == MonsterState.SHOOT) {
			// In SHOOT the frame loops through the chosen animation at 0.4 s per frame; NORMAL
			// keeps whatever frame act or setState last stored.
			currentFrame = currentAnim.getKeyFrame(stateTime, true);
		} else if (state == MonsterState.LEFT) {
			currentFrame = leftFrame;
		} else if (state == MonsterState.RIGHT) {
			currentFrame = rightFrame;
		}

		Color color = getColor();
		// A copy is kept because the batch's color object is reused, and the setColor call below
		// would change it.
		Color batchColor = batch.getColor().cpy();

		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		float x = getX();
		float y = getY() - 17f;
		float scaleX = getScaleX();
		float scaleY = getScaleY();

		if (currentFrame != null) {
			float rotation = getRotation();
			// The shorter draw call is used when scale and rotation have no effect, so origin need
			// not be considered.
			if (scaleX == 1 && scaleY == 1 && rotation == 0) {
				batch.draw(currentFrame, x, y, getWidth(), getHeight());
			} else {
				batch.draw(currentFrame, x, y, getOriginX(), getOriginY(),
						getWidth(), getHeight(), scaleX, scaleY, rotation);
			}
		}

		batch.setColor(batchColor);
	}

	public final void setState(MonsterState state, boolean facingLeft) {
		this.state = state;
		// The stored direction is the opposite of the argument: passing true selects the right
		// animation and frame and builds later projectiles with false.
		this.facingLeft = !facingLeft;

		if (state == MonsterState.SHOOT) {
			if (this.facingLeft) {
				currentAnim = leftAnim;
			} else {
				currentAnim = rightAnim;
			}
		} else if (state == MonsterState.NORMAL) {
			if (this.facingLeft) {
				currentFrame = leftFrame;
			} else {
				currentFrame = rightFrame;
			}
		}
	}

	public final boolean isHurt() {
		return hurt;
	}

	public final void triggerHurt() {
		this.hurt = true;
	}
}

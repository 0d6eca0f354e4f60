/*
 * Draws a texture region as a pressable HUD actor that darkens while held and can flash on and
 * off. Presses and releases arrive through the Actionable callbacks. These set the actor color and
 * pass the same actor to any registered ItemEventListener. draw then applies that color to the
 * batch and restores the batch's previous color afterwards.
 */
package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import app.base.Actionable;
import app.base.ItemEventListener;

/**
 * Tinted on press and restored on release, forwarding both to an ItemEventListener.
 */
public final class BlinkButton extends Actor implements Actionable {
	private ItemEventListener listener;

	private TextureRegion region;

	private boolean blinking = false;
	private int blinkCounter = 0;

	public BlinkButton(TextureRegion region) {
		this.region = region;

		// Size comes from the region's pixel width and height, with any negative value made
		// positive.
		float width = region.getRegionWidth();
		if (width < 0) width = -width;
		float height = region.getRegionHeight();
		if (height < 0) height = -height;

		setSize(width, height);

		blinking = false;
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		// While blinking, each act call advances the counter, so a cycle lasts 30 calls: counts 1
		// to 15 are visible, then the actor stays hidden until the counter returns to 0 at 30, and
		// the next call shows it again.
		if (blinking) {
			blinkCounter++;

			// hidden for frames 16..30 of each 30-frame cycle
			if (blinkCounter > 15 && blinkCounter <= 30) {
				setVisible(false);
				if (blinkCounter == 30) {
					blinkCounter = 0;
				}
			} else {
				setVisible(true);
			}
		}
	}

	@Override
	public final void onPress() {
		// This is the actor's own Color instance, so the 0.8 tint is what draw multiplies into the
		// batch until onRelease sets it back to white.
		Color color = getColor();
		color.r = .8f;
		color.g = .8f;
		color.b = .8f;

		if (listener != null) {
			listener.onPressed(this);
		}
	}

	@Override
	public final void onRelease() {
		Color color = getColor();
		color.r = 1;
		color.g = 1;
		color.b = 1;

		if (listener != null) {
			listener.onReleased(this);
		}
	}

	public final void setListener(ItemEventListener listener) {
		this.listener = listener;
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {

		Color color = getColor();
		// The batch color is copied before it is replaced so it can be restored after drawing.
		// Alpha is multiplied by parentAlpha so a fading parent fades this actor too.
		Color oldColor = batch.getColor().cpy();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		float x = getX();
		float y = getY();
		float scaleX = getScaleX();
		float scaleY = getScaleY();

		if (region != null) {
			float rotation = getRotation();
			// Without scale or rotation the plain draw is used; otherwise the region is
			// transformed around the actor's origin.
			if (scaleX == 1 && scaleY == 1 && rotation == 0) {
				batch.draw(region, x, y, getWidth(), getHeight());
			} else {
				batch.draw(region, x, y, getOriginX(), getOriginY(), getWidth(), getHeight(), scaleX, scaleY, rotation);
			}
		}

		// revert
		batch.setColor(oldColor);
		super.draw(batch, parentAlpha);
	}
}

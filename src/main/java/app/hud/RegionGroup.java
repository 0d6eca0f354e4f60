/*
 * Group that paints a single texture region as its background, sized to that region, and draws its
 * children on top.
 */
package app.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class RegionGroup extends Group {
	private TextureRegion region;

	public RegionGroup(TextureRegion region) {
		this.region = region;

		setSize(this.region.getRegionWidth(), this.region.getRegionHeight());
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {


		// Blending stays off for the region and for every child drawn by super.draw, so all of
		// them render opaque. It is switched back on only after the children, so actors drawn
		// later blend normally.
		batch.disableBlending();
		float x = getX();
		float y = getY();
		float scaleX = getScaleX();
		float scaleY = getScaleY();

		if (region != null) {
			float rotation = getRotation();
			if (scaleX == 1 && scaleY == 1 && rotation == 0) {
				batch.draw(region, x, y, getWidth(), getHeight());
			} else {
				batch.draw(region, x, y, getOriginX(), getOriginY(), getWidth(), getHeight(), scaleX, scaleY, rotation);
			}
		}

		super.draw(batch, parentAlpha);
		batch.enableBlending();
	}
}

/*
 * Image actor that flips between an on and an off state on each release and shows one of two
 * regions to match. Press and release tint it the way a button is tinted. Release also notifies an
 * ItemSelectListener with this actor after the state has changed. select forces the on state
 * without notifying.
 */
package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import app.base.Actionable;
import app.base.ItemSelectListener;

public final class ToggleImage extends Actor implements Actionable {

    private ItemSelectListener listener;
    private TextureRegion onRegion;
    private TextureRegion offRegion;
    private boolean selected;

    public ToggleImage(TextureRegion on, TextureRegion off) {
        onRegion = on;
        offRegion = off;
        selected = false;

        // Size comes from the on region only, with negative dimensions made positive, so an off
        // region of another size is stretched to fit it.
        float w = onRegion.getRegionWidth();
        if (w < 0) w = -w;
        float h = onRegion.getRegionHeight();
        if (h < 0) h = -h;
        setSize(w, h);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // color
        Color color = getColor();
        Color oldColor = batch.getColor().cpy();
        // The batch color is saved and restored around the draw, and alpha is scaled by
        // parentAlpha.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        float x = getX();
        float y = getY();
        float scaleX = getScaleX();
        float scaleY = getScaleY();

        // draw
        TextureRegion region = selected ? onRegion : offRegion;
        // If the region for the current state is null, nothing is drawn.
        if (region != null) {
            float rotation = getRotation();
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

    @Override
    public final void onPress() {
        Color color = getColor();
        color.r = .8f;
        color.g = .8f;
        color.b = .8f;
    }

    @Override
    public final void onRelease() {
        Color color = getColor();
        color.r = 1;
        color.g = 1;
        color.b = 1;

        // The state flips before the callback, so the listener is called after the image has
        // already switched.
        selected = !selected;
        if (listener != null) {
            listener.onSelect(this);
        }
    }

    /**
     * Sets the on state without tinting or calling the listener.
     */
    public final void select() {
        selected = true;
    }

    public final void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }
}

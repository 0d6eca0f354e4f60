/*
 * Draws a string of digits, '/' and '$' as a row of atlas glyphs inside a scene2d Group rather
 * than with a font. The constructor loads eleven regions whose names share a prefix and picks one
 * of two spacing layouts from that prefix. setText only stores the string, and each draw call
 * walks it character by character, placing each glyph from the character's index and that glyph's
 * own width. The batch colour is tinted with the actor colour and parent alpha for the glyphs and
 * then set back, and the group's children are drawn on top only when the text is non-empty.
 * setText may be called at any time and takes effect on the next draw.
 */
package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

public final class ScoreDisplay extends Group{
    /**
     * Null until setText is called; draw treats null and the empty string alike and draws neither
     * glyphs nor children.
     */
    private String text = null;
    /**
     * Index n holds the region named scoreName followed by n, for n from 0 to 9, and index 10 the
     * glyph that '/' and '$' draw. findRegion yields null for a name the atlas does not contain.
     */
    private Array<TextureRegion> regions = new Array<>();
    /**
     * 1 for the prefix score_no, ignoring case, and 2 for every other prefix; draw uses it to pick
     * the spacing step and the per-digit offsets, and no other value is ever assigned.
     */
    private int layout;

    /**
     * A null scoreName throws NullPointerException at the equalsIgnoreCase call; the atlas is read
     * only here, so regions added to it later are not picked up.
     */
    public ScoreDisplay(String scoreName, TextureAtlas hudAtlas) {

        // Matching ignores case, so SCORE_NO also selects layout 1, but a longer name that merely
        // starts with score_no falls to layout 2.
        if (scoreName.equalsIgnoreCase("score_no"))
            this.layout = 1;
        else
            this.layout = 2;

        // Exactly eleven lookups, so every index from 0 to 10 exists in regions even when the
        // atlas lacks the name, with score_no giving score_no0 through score_no10. A missing entry
        // stays null and throws NullPointerException only in draw, the first time a character
        // mapped to it is drawn and getRegionWidth is called on it.
        for (int i = 0; i < 11; i++) {
            regions.add(hudAtlas.findRegion(scoreName + i));
        }
    }

    /**
     * Only stores the reference; nothing is measured or laid out, so the actor's own width and
     * height are not changed to fit the text.
     */
    public final void setText(String txt) {
        this.text = txt;
    }

    /**
     * Called by scene2d once per frame with the batch already begun; alpha is the alpha passed
     * down from the parent.
     */
    @Override
    public final void draw(Batch batch, float alpha) {

        // The actor colour tints every glyph and its alpha is multiplied by the parent's, so an
        // actor alpha of 0.5 under a parent alpha of 0.5 draws the glyphs at 0.25.
        Color c = getColor();
        // The copy keeps the batch colour as it was before this draw, so it can be put back on
        // both exits below even though setColor changes the batch colour in between.
        Color cb = batch.getColor().cpy();
        batch.setColor(c.r, c.g, c.b, c.a * alpha);
        // Both branches restore the batch colour, so actors drawn after this one are not tinted by
        // it; with null or empty text super.draw is skipped and child actors are not drawn either.
        if (text != null && text.length() > 0) {
            // Position, scale and rotation are read once per draw and shared by every glyph of the
            // string.
            final float x = getX();
            final float y = getY();
            final float scaleX = getScaleX();
            final float scaleY = getScaleY();
            final float rotation = getRotation();
            // In layout 2 each glyph goes at x plus its width minus 5, times its character index.
            // Because the step uses the current glyph's own width, glyphs are not packed edge to
            // edge: a 30-wide glyph at index 2 lands at x + 50 whatever came before. Characters
            // with no case draw nothing but still use up their index, so in "1 2" the '2' is
            // placed as index 2.
            if (layout == 2)
                for (int i = 0; (i < text.length()); i++) {
                    // Every glyph is drawn square, width by width, because the region width is
                    // passed as the height too.
                    switch (text.charAt(i)) {
                        // In the transformed branch the actor's origin is passed for each glyph,
                        // so each glyph is scaled and rotated about a point at that offset from
                        // its own lower-left corner rather than the string turning as one piece,
                        // and the spacing along x stays unscaled.
                        case '0':
                            // untransformed glyphs use the simple draw, otherwise origin, scale and rotation apply
                            if (scaleX == 1f && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(0), x + (regions.get(0).getRegionWidth()-5) * i, y, regions.get(0).getRegionWidth(),
                                        regions.get(0).getRegionWidth());
                            else
                                batch.draw(regions.get(0), x + (regions.get(0).getRegionWidth()-5) * i, y, getOriginX(), getOriginY(),
                                        regions.get(0).getRegionWidth(), regions.get(0).getRegionWidth(), scaleX, scaleY, rotation);

                            break;
                        case '1':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(1), x + (regions.get(1).getRegionWidth()-5) * i, y, regions.get(1).getRegionWidth(),
                                        regions.get(1).getRegionWidth());
                            else
                                batch.draw(regions.get(1), x + (regions.get(1).getRegionWidth()-5) * i, y, getOriginX(), getOriginY(),
                                        regions.get(1).getRegionWidth(), regions.get(1).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        case '2':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(2), x + (regions.get(2).getRegionWidth()-5) * i, y, regions.get(2).getRegionWidth(),
                                        regions.get(2).getRegionWidth());
                            else
                                batch.draw(regions.get(2), x + (regions.get(2).getRegionWidth()-5) * i, y, getOriginX(), getOriginY(),
                                        regions.get(2).getRegionWidth(), regions.get(2).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        case '3':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(3), x + (regions.get(3).getRegionWidth()-5) * i, y, regions.get(3).getRegionWidth(),
                                        regions.get(3).getRegionWidth());
                            else
                                batch.draw(regions.get(3), x + (regions.get(3).getRegionWidth()-5) * i, y, getOriginX(), getOriginY(),
                                        regions.get(3).getRegionWidth(), regions.get(3).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        case '4':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(4), x + (regions.get(4).getRegionWidth()-5) * i, y, regions.get(4).getRegionWidth(),
                                        regions.get(4).getRegionWidth());
                            else
                                batch.draw(regions.get(4), x + (regions.get(4).getRegionWidth()-5) * i, y, getOriginX(), getOriginY(),
                                        regions.get(4).getRegionWidth(), regions.get(4).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        case '5':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(5), x + (regions.get(5).getRegionWidth()-5) * i, y, regions.get(5).getRegionWidth(),
                                        regions.get(5).getRegionWidth());
                            else
                                batch.draw(regions.get(5), x + (regions.get(5).getRegionWidth()-5) * i, y, getOriginX(), getOriginY(),
                                        regions.get(5).getRegionWidth(), regions.get(5).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        case '6':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(6), x + (regions.get(6).getRegionWidth()-5) * i, y, regions.get(6).getRegionWidth(),
                                        regions.get(6).getRegionWidth());
                            else
                                batch.draw(regions.get(6), x + (regions.get(6).getRegionWidth()-5) * i, y, getOriginX(), getOriginY(),
                                        regions.get(6).getRegionWidth(), regions.get(6).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        case '7':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(7), x + (regions.get(7).getRegionWidth()-5) * i, y, regions.get(7).getRegionWidth(),
                                        regions.get(7).getRegionWidth());
                            else
                                batch.draw(regions.get(7), x + (regions.get(7).getRegionWidth()-5) * i, y, getOriginX(), getOriginY(),
                                        regions.get(7).getRegionWidth(), regions.get(7).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        case '8':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(8), x + (regions.get(8).getRegionWidth()-5) * i, y, regions.get(8).getRegionWidth(),
                                        regions.get(8).getRegionWidth());
                            else
                                batch.draw(regions.get(8), x + (regions.get(8).getRegionWidth()-5) * i, y, getOriginX(), getOriginY(),
                                        regions.get(8).getRegionWidth(), regions.get(8).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        case '9':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(9), x + (regions.get(9).getRegionWidth()-5) * i, y, regions.get(9).getRegionWidth(),
                                        regions.get(9).getRegionWidth());
                            else
                                batch.draw(regions.get(9), x + (regions.get(9).getRegionWidth()-5) * i, y, getOriginX(), getOriginY(),
                                        regions.get(9).getRegionWidth(), regions.get(9).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        // '/' and '$' both draw region 10 and differ only in their spacing step
                        // within this layout.
                        case '/':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(10), x + (regions.get(10).getRegionWidth()-5) * i, y, regions.get(10).getRegionWidth(),
                                        regions.get(10).getRegionWidth());
                            else
                                batch.draw(regions.get(10), x + (regions.get(10).getRegionWidth()-5) * i, y, getOriginX(), getOriginY(),
                                        regions.get(10).getRegionWidth(), regions.get(10).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        // '$' steps by width minus 2 instead of minus 5, so with a 30-wide region
                        // 10 at index 3 it lands at x + 84 where '/' would land at x + 75.
                        case '$':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(10), x + (regions.get(10).getRegionWidth()-2) * i, y, regions.get(10).getRegionWidth(),
                                        regions.get(10).getRegionWidth());
                            else
                                batch.draw(regions.get(10), x + (regions.get(10).getRegionWidth()-2) * i, y, getOriginX(), getOriginY(),
                                        regions.get(10).getRegionWidth(), regions.get(10).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                    }
                }
            else if (layout == 1)
                for (int i = 0; (i < text.length()); i++) {
                    // Layout 1 steps by the full glyph width times the index, and several digits
                    // add a fixed nudge. Operator precedence makes x + w * i - 10 a constant shift
                    // of 10 to the left, not one per index: a 30-wide '2' goes to x + 20 at index
                    // 1 and to x + 80 at index 3.
                    switch (text.charAt(i)) {
                        // '0' alone steps by width minus 4 and sits 3 below y, so a 30-wide '0' at
                        // index 2 is drawn at x + 52, y - 3.
                        case '0':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(0), x + (regions.get(0).getRegionWidth()-4) * i, y-3, regions.get(0).getRegionWidth(),
                                        regions.get(0).getRegionWidth());
                            else
                                batch.draw(regions.get(0), x + (regions.get(0).getRegionWidth()-4) * i, y-3, getOriginX(), getOriginY(),
                                        regions.get(0).getRegionWidth(), regions.get(0).getRegionWidth(), scaleX, scaleY, rotation);

                            break;
                        // '1', '5', '6', '8', '/' and '$' use the plain step with no nudge,
                        // landing exactly at x plus index times width on the baseline y.
                        case '1':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(1), x + (regions.get(1).getRegionWidth()) * i, y, regions.get(1).getRegionWidth(),
                                        regions.get(1).getRegionWidth());
                            else
                                batch.draw(regions.get(1), x + (regions.get(1).getRegionWidth()) * i, y, getOriginX(), getOriginY(),
                                        regions.get(1).getRegionWidth(), regions.get(1).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        // '2' is shifted 10 left and 2 down from its plain position.
                        case '2':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(2), x + (regions.get(2).getRegionWidth()) * i-10, y-2, regions.get(2).getRegionWidth(),
                                        regions.get(2).getRegionWidth());
                            else
                                batch.draw(regions.get(2), x + (regions.get(2).getRegionWidth()) * i-10, y-2, getOriginX(), getOriginY(),
                                        regions.get(2).getRegionWidth(), regions.get(2).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        // '3' keeps the plain step but sits 3 above y, the only glyph in either
                        // layout drawn above the baseline.
                        case '3':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(3), x + (regions.get(3).getRegionWidth()) * i, y+3, regions.get(3).getRegionWidth(),
                                        regions.get(3).getRegionWidth());
                            else
                                batch.draw(regions.get(3), x + (regions.get(3).getRegionWidth()) * i, y+3, getOriginX(), getOriginY(),
                                        regions.get(3).getRegionWidth(), regions.get(3).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        // '4' moves 8 left and 2 down, the same drop as '2'.
                        case '4':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(4), x + (regions.get(4).getRegionWidth()) * i-8, y-2, regions.get(4).getRegionWidth(),
                                        regions.get(4).getRegionWidth());
                            else
                                batch.draw(regions.get(4), x + (regions.get(4).getRegionWidth()) * i-8, y-2, getOriginX(), getOriginY(),
                                        regions.get(4).getRegionWidth(), regions.get(4).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        case '5':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(5), x + (regions.get(5).getRegionWidth()) * i, y, regions.get(5).getRegionWidth(),
                                        regions.get(5).getRegionWidth());
                            else
                                batch.draw(regions.get(5), x + (regions.get(5).getRegionWidth()) * i, y, getOriginX(), getOriginY(),
                                        regions.get(5).getRegionWidth(), regions.get(5).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        case '6':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(6), x + (regions.get(6).getRegionWidth()) * i, y, regions.get(6).getRegionWidth(),
                                        regions.get(6).getRegionWidth());
                            else
                                batch.draw(regions.get(6), x + (regions.get(6).getRegionWidth()) * i, y, getOriginX(), getOriginY(),
                                        regions.get(6).getRegionWidth(), regions.get(6).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        // '7' moves 10 left with no vertical change; '9' below moves 5 left.
                        case '7':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(7), x + (regions.get(7).getRegionWidth()) * i-10, y, regions.get(7).getRegionWidth(),
                                        regions.get(7).getRegionWidth());
                            else
                                batch.draw(regions.get(7), x + (regions.get(7).getRegionWidth()) * i-10, y, getOriginX(), getOriginY(),
                                        regions.get(7).getRegionWidth(), regions.get(7).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        case '8':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(8), x + (regions.get(8).getRegionWidth()) * i, y, regions.get(8).getRegionWidth(),
                                        regions.get(8).getRegionWidth());
                            else
                                batch.draw(regions.get(8), x + (regions.get(8).getRegionWidth()) * i, y, getOriginX(), getOriginY(),
                                        regions.get(8).getRegionWidth(), regions.get(8).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        case '9':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(9), x + (regions.get(9).getRegionWidth()) * i-5, y, regions.get(9).getRegionWidth(),
                                        regions.get(9).getRegionWidth());
                            else
                                batch.draw(regions.get(9), x + (regions.get(9).getRegionWidth()) * i-5, y, getOriginX(), getOriginY(),
                                        regions.get(9).getRegionWidth(), regions.get(9).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        // Unlike layout 2, '/' and '$' are placed identically here, both at the
                        // plain full-width step on y.
                        case '/':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(10), x + (regions.get(10).getRegionWidth()) * i, y, regions.get(10).getRegionWidth(),
                                        regions.get(10).getRegionWidth());
                            else
                                batch.draw(regions.get(10), x + (regions.get(10).getRegionWidth()) * i, y, getOriginX(), getOriginY(),
                                        regions.get(10).getRegionWidth(), regions.get(10).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                        case '$':
                            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                                batch.draw(regions.get(10), x + (regions.get(10).getRegionWidth()) * i, y, regions.get(10).getRegionWidth(),
                                        regions.get(10).getRegionWidth());
                            else
                                batch.draw(regions.get(10), x + (regions.get(10).getRegionWidth()) * i, y, getOriginX(), getOriginY(),
                                        regions.get(10).getRegionWidth(), regions.get(10).getRegionWidth(), scaleX, scaleY, rotation);
                            break;
                    }
                }
            // The batch colour is put back before super.draw so child actors draw with the earlier
            // batch colour instead of this actor's tint, and they appear over the glyphs because
            // they are drawn afterwards.
            batch.setColor(cb);
            super.draw(batch, alpha);
        } else {
            // Needed even though nothing was drawn, because the tint was applied before the text
            // check.
            batch.setColor(cb);
        }
    }
}

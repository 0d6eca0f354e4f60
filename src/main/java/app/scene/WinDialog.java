/*
 * Shows the win overlay, made of a background, a title, a score from GameState.timeLimit, four
 * buttons, and two or three stars that pop in one after another with particle bursts. The
 * constructor plays a sound, advances GameState.level, saves level, score and lives, and requests
 * an interstitial. The star animations are chained through callback actions, and the shared
 * EffectPlayer is painted over the group in draw. Home, next and shop slide the dialog away before
 * switching screens, while share acts at once. Next opens the level that was already advanced
 * during construction.
 */
package app.scene;

import app.audio.EffectPlayer;
import app.base.Actionable;
import app.base.ItemEventListener;
import app.base.OverlayGroup;
import app.core.MainGame;
import app.audio.SoundManager;
import app.data.GameState;
import app.data.RandomUtil;
import app.data.ScorePrefs;
import app.hud.BlinkButton;
import app.hud.ScoreDisplay;
import app.screen.MenuScreen;
import app.screen.ShopScreen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class WinDialog extends OverlayGroup implements ItemEventListener {
    private BlinkButton homeButton;
    private BlinkButton shareButton;
    private BlinkButton nextButton;
    private BlinkButton shopButton;
    private ScoreDisplay scoreLabel;
    /**
     * Used by every star callback: playAt is called near each star once it finishes growing, and
     * draw paints the effect above the children.
     */
    private EffectPlayer effects;
    /**
     * The star images stay null unless the loop creates them, and the callbacks test center and
     * right for null to know where the chain ends.
     */
    private Image starCenter = null;
    private Image starRight = null;
    private Image starLeft = null;

    public WinDialog() {
        // The sound plays as soon as construction starts, before any actor exists or the stars
        // begin animating.
        SoundManager.getInstance().playSound(7);

        Image backImage = new Image(MainGame.getInstance().nvAtlas.findRegion("bg_dialog"));
        homeButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_home_dia"));
        shareButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_share_dig"));
        shopButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_shop_dia"));
        nextButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_next"));

        Image title = new Image(MainGame.getInstance().nvAtlas.findRegion("title_win"));
        scoreLabel = new ScoreDisplay("score_no", MainGame.getInstance().numberAtlas);

        homeButton.setPosition(300, 150);
        shareButton.setPosition(500, 150);
        shopButton.setPosition(700, 150);
        nextButton.setPosition(900, 150);

        title.setPosition(500, 530);

        backImage.setPosition(0, 50);
        scoreLabel.setText("" + GameState.timeLimit);
        // Centres the label on a 1280-wide layout using its width after setText; for example, a
        // width of 160 gives x = 640 - 80 = 560.
        scoreLabel.setPosition(1280 / 2f - scoreLabel.getWidth() / 2f, 300);

        // setup listeners
        homeButton.setListener(this);
        shareButton.setListener(this);
        nextButton.setListener(this);
        shopButton.setListener(this);

        // Children draw in the order they are added, so the background sits underneath everything
        // added after it.
        addActor(backImage);
        addActor(scoreLabel);
        addActor(nextButton);
        addActor(homeButton);
        addActor(shareButton);
        addActor(shopButton);
        addActor(title);
        float width = backImage.getWidth();
        float height = backImage.getHeight();
        // The dialog's size is the absolute width and height of the background image.
        if (height < 0) {
            height = -height;
        }
        if (width < 0) {
            width = -width;
        }
        setSize(width, height);

        effects = new EffectPlayer(MainGame.getInstance().getStarEffect());

        int maxStars = 3;
        // With bounds 2 and maxStars 3, a result of 2 builds the left and centre stars, and a
        // result of 3 also builds starRight.
        int star = RandomUtil.randomInt(2, maxStars);

        // The pre-increment raises GameState.level before saving, so the saved value and the level
        // that nextButton opens are both the next one; from level 4, level 5 is saved and loaded.
        ScorePrefs.saveLevel(++GameState.level);
        ScorePrefs.saveScore(GameState.timeLimit);
        ScorePrefs.saveLives(GameState.lives);
        for (int i = 0; i < star; i++) {
            // Only index 0 is visible at first. Indexes 1 and 2 start hidden at scale 0.1 until
            // the chain reveals them.
            if (i == 0) {
                starLeft = new Image(MainGame.getInstance().nvAtlas.findRegion("start_left"));
                starLeft.setPosition(450, 370);
                starLeft.setScale(0.1f);
                addActor(starLeft);
                // A centred origin makes the star scale around its middle rather than its
                // lower-left corner.
                starLeft.setOrigin(starLeft.getWidth() / 2, starLeft.getHeight() / 2);
            }

            if (i == 1) {
                starCenter = new Image(MainGame.getInstance().nvAtlas.findRegion("start_center"));
                starCenter.setPosition(600, 400);
                starCenter.setScale(0.1f);
                starCenter.setVisible(false);
                addActor(starCenter);

                starCenter.setOrigin(starCenter.getWidth() / 2, starCenter.getHeight() / 2);
            }

            if (i == 2) {
                starRight = new Image(MainGame.getInstance().nvAtlas.findRegion("start_right"));
                starRight.setPosition(750, 365);
                starRight.setOrigin(starRight.getWidth() / 2, starRight.getHeight() / 2);
                starRight.setScale(0.1f);
                starRight.setVisible(false);
                addActor(starRight);
            }
        }
        // Once per win, after the stars are built.
        MainGame.getInstance().showMobileCoreInterstitial();

        // Each stage jumps from 0.1 to 0.2, grows to 1 over 2 seconds with bounceOut, and then
        // runs a callback; with three stars the pop-in lasts about 6 seconds.
        starLeft.addAction(Actions.sequence(
                Actions.sequence(
                        Actions.scaleBy(0.1f, 0.1f),
                        Actions.scaleTo(1, 1, 2, Interpolation.bounceOut)), new Action() {
                    @Override
                    public boolean act(float v) {
                        // Clearing the star's actions removes the running sequence, so the
                        // callback runs once despite returning false.
                        starLeft.clearActions();

                        effects.playAt(470, 390);
                        // The next star is shown and started only from inside this callback, which
                        // keeps the stars strictly one after another.
                        if (starCenter != null) {
                            starCenter.setVisible(true);

                            starCenter.addAction(
                                    Actions.sequence(
                                            Actions.sequence(
                                                    Actions.scaleBy(0.1f, 0.1f),
                                                    Actions.scaleTo(1, 1, 2, Interpolation.bounceOut)),
                                            new Action() {
                                                @Override
                                                public boolean act(float v) {
                                                    starCenter.clearActions();

                                                    effects.playAt(620, 420);

                                                    // With a count of 2, starRight is null, so the chain
                                                    // ends after the centre burst at (620, 420).
                                                    if (starRight != null) {
                                                        starRight.setVisible(true);

                                                        starRight.addAction(Actions.sequence(
                                                                Actions.sequence(
                                                                        Actions.scaleBy(0.1f, 0.1f),
                                                                        Actions.scaleTo(1, 1, 2, Interpolation.bounceOut)), new Action() {
                                                                    @Override
                                                                    public boolean act(float v) {
                                                                        starRight.clearActions();
                                                                        effects.playAt(780, 385);
                                                                        return false;
                                                                    }
                                                                }));
                                                    }
                                                    return false;
                                                }
                                            }));
                        }
                        return false;
                    }
                }));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * The effect is drawn after super.draw with the same batch, so the bursts appear over the
     * buttons and the title.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        effects.drawEffect(batch);
    }

    @Override
    public void onPressed(Actionable actionable) {

    }

    /**
     * Buttons are matched by reference against the four fields, and any other Actionable does
     * nothing.
     */
    @Override
    public void onReleased(Actionable actionable) {
        if (actionable == homeButton) {
            // Slides to (1280, -50) over 1.5 seconds with pow2 easing, then hides the dialog and
            // switches to the menu.
            addAction(Actions.sequence(Actions.moveTo(1280, -50, 1.5f, Interpolation.pow2), new Action() {
                @Override
                public boolean act(float v) {
                    hide();
                    MainGame.getInstance().setScreen(new MenuScreen());
                    // Returning true marks the step finished, so the sequence completes.
                    return true;
                }
            }));
        } else if (actionable == shareButton) {
            // Share opens the host's share dialog at once, with no slide.
            MainGame.getInstance().shareGame();
        } else if (actionable == nextButton) {
            addAction(Actions.sequence(Actions.moveTo(1280, -50, 1.5f, Interpolation.pow2), new Action() {
                @Override
                public boolean act(float v) {
                    hide();
                    // GameState.level was already incremented in the constructor, so this opens
                    // the level after the one just won.
                    MainGame.getInstance().setScreen(new BattleScreen(GameState.level));
                    return true;
                }
            }));
        } else if (actionable == shopButton) {
            // Slides toward (1280, -50) for 1.5 seconds before switching to the shop.
            addAction(Actions.sequence(Actions.moveTo(1280, -50, 1.5f, Interpolation.pow2), new Action() {
                @Override
                public boolean act(float v) {
                    hide();
                    MainGame.getInstance().setScreen(new ShopScreen(2000));

                    return true;
                }
            }));
        }
    }
}

/*
 * Shows the failure overlay, made of a background, a title, a score built from
 * GameState.timeLimit, four buttons, and star images that pop in one after another with particle
 * bursts. The constructor builds everything, saves lives and score through ScorePrefs, and
 * requests two kinds of interstitial. The stars are chained through callback actions, so each star
 * starts only after the previous one has finished growing. The shared EffectPlayer is drawn over
 * the group in draw. Home, replay and shop slide the dialog away before switching screens, while
 * share acts at once.
 */
package app.scene;

import app.audio.EffectPlayer;
import app.base.ItemEventListener;
import app.base.Actionable;
import app.base.OverlayGroup;
import app.core.MainGame;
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

public final class LoseDialog extends OverlayGroup implements ItemEventListener {
    private BlinkButton homeButton;
    private BlinkButton shareButton;
    private BlinkButton replayButton;
    private BlinkButton shopButton;
    private ScoreDisplay scoreLabel;
    /**
     * Shared by all three star callbacks: playAt is called near each star once it finishes
     * growing, and draw paints the effect after the children so the bursts appear on top.
     */
    private EffectPlayer effects;
    /**
     * The star images stay null unless the loop below creates them, and the animation callbacks
     * test center and right for null to decide where the chain stops.
     */
    private Image starCenter = null;
    private Image starRight = null;
    private Image starLeft = null;

    public LoseDialog() {
        Image backImage = new Image(MainGame.getInstance().nvAtlas.findRegion("bg_dialog"));
        homeButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_home_dia"));
        shareButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_share_dig"));
        replayButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_replay"));
        shopButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_shop_dia"));

        Image title = new Image(MainGame.getInstance().nvAtlas.findRegion("tile_fairule"));
        scoreLabel = new ScoreDisplay("score_no", MainGame.getInstance().numberAtlas);

        homeButton.setPosition(300, 150);
        shareButton.setPosition(500, 150);
        shopButton.setPosition(700, 150);
        replayButton.setPosition(900, 150);

        title.setPosition(500, 530);

        backImage.setPosition(0, 50);
        // The score label shows GameState.timeLimit, turned into a string by concatenating it with
        // an empty string.
        scoreLabel.setText("" + GameState.timeLimit);
        // Centres the label horizontally on a 1280-wide layout using its width after setText; for
        // example, a width of 200 gives x = 640 - 100 = 540.
        scoreLabel.setPosition(1280 / 2f - scoreLabel.getWidth() / 2f, 300);

        // setup listeners
        homeButton.setListener(this);
        replayButton.setListener(this);
        shopButton.setListener(this);
        shareButton.setListener(this);

        // Children draw in the order they are added, so the background goes first and everything
        // added after it is painted over it.
        addActor(backImage);
        addActor(scoreLabel);
        addActor(replayButton);
        addActor(homeButton);
        addActor(shareButton);
        addActor(shopButton);
        addActor(title);
        float width = backImage.getWidth();
        float height = backImage.getHeight();
        // The group takes the absolute width and height of the background image, which also
        // defines the dialog's bounds.
        if (height < 0) {
            height = -height;
        }
        if (width < 0) {
            width = -width;
        }
        setSize(width, height);

        effects = new EffectPlayer(MainGame.getInstance().getStarEffect());

        // The star count comes from RandomUtil.randomInt with bounds 1 and maxStars. The loop
        // creates one image per index below that count, so starRight, at index 2, exists only when
        // the count reaches 3.
        int maxStars = 2;
        int star = RandomUtil.randomInt(1, maxStars);

        // The AdMob interstitial is asked for here, before progress is saved.
        MainGame.getInstance().showAdMobInterstitial(true);

        // Lives and score are written as soon as the dialog is constructed, before any button can
        // be released.
        ScorePrefs.saveLives(GameState.lives);
        ScorePrefs.saveScore(GameState.timeLimit);
        for (int i = 0; i < star; i++) {
            // Only the left star is added visible. The center and right stars start hidden at
            // scale 0.1 until the chain reveals them.
            if (i == 0) {
                starLeft = new Image(MainGame.getInstance().nvAtlas.findRegion("start_left"));
                starLeft.setPosition(450, 370);
                starLeft.setScale(0.1f);
                addActor(starLeft);
                // Putting the origin at the image centre makes the scale animation grow the star
                // around its middle rather than its lower-left corner.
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

        // Each stage scales instantly from 0.1 to 0.2, then to 1 over 2 seconds with bounceOut,
        // and then runs a callback; with two stars the whole pop-in takes about 4 seconds.
        starLeft.addAction(Actions.sequence(
                Actions.sequence(
                        Actions.scaleBy(0.1f, 0.1f),
                        Actions.scaleTo(1, 1, 2, Interpolation.bounceOut)), new Action() {
                    @Override
                    public boolean act(float v) {
                        // Clearing the star's actions removes the running sequence, so this
                        // callback body runs only once even though it returns false.
                        starLeft.clearActions();

                        // The burst point is offset 20 right and 20 up from the left star's
                        // position of (450, 370).
                        effects.playAt(470, 390);
                        // When the count is 1, starCenter is null and the chain ends after the
                        // left burst.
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

                                                    // With a count of 2, starRight stays null, so the
                                                    // chain stops after the centre burst.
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
        // This second interstitial request is separate from the AdMob request made before saving.
        MainGame.getInstance().showMobileCoreInterstitial();


    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * Effects are drawn with the same batch after super.draw, so the bursts land above every
     * child, including the buttons and the title.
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
     * Buttons are matched by reference against the four fields, and any other Actionable is
     * ignored.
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
                    // Returning true marks this step finished, so the sequence completes.
                    return true;
                }
            }));
        } else if (actionable == shareButton) {
            // Share opens the host's share dialog at once, with no slide.
            MainGame.getInstance().shareGame();
        } else if (actionable == replayButton) {
            addAction(Actions.sequence(Actions.moveTo(1280, -50, 1.5f, Interpolation.pow2), new Action() {
                @Override
                public boolean act(float v) {
                    hide();
                    // Replay opens BattleScreen at GameState.level, which this dialog never
                    // changes, so it is the same level value.
                    MainGame.getInstance().setScreen(new BattleScreen(GameState.level));
                    return false;
                }
            }));
        } else if (actionable == shopButton) {
            addAction(Actions.sequence(Actions.moveTo(1280, -50, 1.5f, Interpolation.pow2), new Action() {
                @Override
                public boolean act(float v) {
                    hide();
                    MainGame.getInstance().setScreen(new ShopScreen(3000));

                    return false;
                }
            }));
        }
    }
}

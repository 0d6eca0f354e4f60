/*
 * Drives the battle screen's player character as a scene2d Group: act moves it, draw picks and
 * draws an animation frame, and the handle and collect methods resolve overlaps with enemies,
 * monsters, bullets, rocks, fire traps and pickups. Position is kept in world units and multiplied
 * by 40 into actor pixels each act, and bounds is refreshed from those pixels, so act must run
 * before the collision methods in a frame. The state field is shared by all of these: skill states
 * change damage dealt and taken, and draw counts frames to return the skills to IDLE. Death, from
 * falling below y 0 or from health under zero in a monster hit, runs a pulsing action that takes a
 * life and calls reset.
 */
package app.game;

import app.audio.EffectPlayer;
import app.core.MainGame;
import app.data.GameState;
import app.data.RandomUtil;
import app.scene.BattleScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

public final class Player extends Group {

    /**
     * Type codes for showDamageText; COLOR_DAMAGE shares the value 2 with COLOR_GOLD, so damage
     * numbers take the gold branch there.
     */
    public static int COLOR_RED = 1;
    public static int COLOR_GOLD = 2;
    public static int COLOR_DAMAGE = 2;

    // Animation texture regions
    private TextureRegion currentFrame;

    /**
     * Location in world units; act multiplies it by 40 to place the actor, so (2, 6) lands at
     * pixel (80, 240).
     */
    private Vector2 position = new Vector2();

    /**
     * velocity and offset are only handed out through their getters; nothing in this class reads
     * or writes them.
     */
    private Vector2 velocity = new Vector2();

    private Vector2 offset = new Vector2();

    /**
     * Box in world units that follows position through the constructor, setLocation and reset,
     * starting 1 wide and 2 high.
     */
    private Rectangle hitBox = new Rectangle();

    /** Trạng thái của nhân vật */
    public enum PlayerState {
        /**
         * DIE is set on a fall or on health below zero, and it blocks further fall handling and
         * contact checks.
         */
        IDLE, WALKING, JUMPING, DOWN, SKIN_DANHXOAY, SKIN_LUA, DYING, DIE
    }

    /** Trạng thái ban đầu */
    public PlayerState state = PlayerState.IDLE;

    /**
     * When true the unflipped atlas frames are drawn, so the source art faces left and the flipped
     * copies face right.
     */
    public boolean facingLeft = false;

    /**
     * Clock for every looping animation, advanced by advanceTime and zeroed by reset.
     */
    public float stateTime = 0f;


    public boolean paused = false;

    /**
     * health starts at maxHealth and reset restores it; charge is topped up by hits only while it
     * is below 100.
     */
    public int maxHealth = 800;
    public float health = maxHealth;
    public float energy = 600;

    public float charge = 100;

    /**
     * The two skin timers count draw calls to end each skill, and dieTimer counts acts of the
     * death action.
     */
    private int skinDanhxoayTimer = 0;

    private int skinLuaTimer = 0;
    private int dieTimer = 0;
    /**
     * Counts acts spent below y 0; only the first one starts the death sequence, and reset clears
     * it.
     */
    private int fallCount = 0;

    private BattleScreen screen;

    private TextureRegion idleRegion;
    private TextureRegion idleFlippedRegion;
    private Animation<TextureRegion> walkAnim;
    private Animation<TextureRegion> walkFlippedAnim;
    private Animation<TextureRegion> skinDanhxoayAnim;
    private Animation<TextureRegion> skinDanhxoayFlippedAnim;
    private Animation<TextureRegion> downAnim;
    private Animation<TextureRegion> downFlippedAnim;
    private TextureRegion jumpHighRegion;
    private TextureRegion jumpHighFlippedRegion;
    private TextureRegion jumpLowRegion;
    private TextureRegion jumpLowFlippedRegion;
    private Animation<TextureRegion> idleAnim;
    private Animation<TextureRegion> idleFlippedAnim;
    private Animation<TextureRegion> skinLuaAnim;
    private Animation<TextureRegion> skinLuaFlippedAnim;

    /**
     * Star effects started by playHitEffect, drawn each frame in draw and dropped once finished.
     */
    private Array<EffectPlayer> hitEffects;

    /**
     * Actor-space rectangle refreshed every act and tested by collectPickups and handleCollisions.
     */
    private Rectangle bounds;

    /**
     * Holds floating damage labels; it is not added as a child of this Player, so whoever calls
     * getTextLayer must put it on a stage for the labels to move and disappear.
     */
    private Group textLayer;

    public Player(BattleScreen screen, Vector2 position) {
        // Khởi tạo giá trị ban đầu
        this.screen = screen;
        // The caller's vector is kept, not copied, so later changes to it move the player.
        this.position = position;
        this.hitBox.x = position.x;
        this.hitBox.y = position.y;
        this.hitBox.height = 2.0F;
        this.hitBox.width = 1.0F;

        // Khởi tạo các loại animation
        idleRegion = MainGame.getInstance().playAtlas.findRegion("nomal1");
        // flip alters the region it is called on, so a new TextureRegion is made first and the
        // atlas region itself stays unflipped.
        idleFlippedRegion = new TextureRegion(idleRegion);
        idleFlippedRegion.flip(true, false);

        // Walk frames left1 to left7 at 0.2 s each, so one loop of the walk takes 1.4 s.
        TextureRegion[] leftRegions = new TextureRegion[7];
        for (int i = 0; i < 7; i++)
            leftRegions[i] = MainGame.getInstance().playAtlas.findRegion("left" + (i + 1));
        walkAnim = new Animation<>(0.2f, leftRegions);

        TextureRegion[] leftFlipped = new TextureRegion[7];
        for (int i = 0; i < 7; i++) {
            leftFlipped[i] = new TextureRegion(leftRegions[i]);
            leftFlipped[i].flip(true, false);
        }
        walkFlippedAnim = new Animation<>(0.2f, leftFlipped);

        // The spin skill has 23 frames of 0.2 s, 4.6 s per loop; draw ends the skill by counting
        // frames, not by this loop.
        TextureRegion[] danhxoayRegions = new TextureRegion[23];
        for (int i = 0; i < 23; i++)
            danhxoayRegions[i] = MainGame.getInstance().playAtlas.findRegion("danhxoay" + (i + 1));
        skinDanhxoayAnim = new Animation<>(0.2f, danhxoayRegions);

        TextureRegion[] danhxoayFlipped = new TextureRegion[23];
        for (int i = 0; i < 23; i++) {
            danhxoayFlipped[i] = new TextureRegion(danhxoayRegions[i]);
            danhxoayFlipped[i].flip(true, false);
        }
        skinDanhxoayFlippedAnim = new Animation<>(0.2f, danhxoayFlipped);

        TextureRegion[] downRegions = new TextureRegion[4];
        for (int i = 0; i < 4; i++)
            downRegions[i] = MainGame.getInstance().playAtlas.findRegion("downNormal" + (i + 1));
        downAnim = new Animation<>(0.2f, downRegions);

        TextureRegion[] downFlipped = new TextureRegion[4];
        for (int i = 0; i < 4; i++) {
            downFlipped[i] = new TextureRegion(downRegions[i]);
            downFlipped[i].flip(true, false);
        }
        downFlippedAnim = new Animation<>(0.2f, downFlipped);

        // Jump poses reuse walk frames left2 and left3: the high one while position.y is above 0,
        // the low one otherwise.
        jumpHighRegion = leftRegions[1];
        jumpHighFlippedRegion = leftFlipped[1];
        jumpLowRegion = leftRegions[2];
        jumpLowFlippedRegion = leftFlipped[2];
        // Starting size only; draw replaces it every frame with the current frame size times 1.8.
        setSize(120.0F, 120.0F);

        TextureRegion[] idleRegions = new TextureRegion[3];
        for (int i = 0; i < 3; i++)
            idleRegions[i] = MainGame.getInstance().playAtlas.findRegion("nomal" + (i + 1));
        // Idle runs slower, 0.6 s per frame, so nomal1 to nomal3 loop every 1.8 s.
        idleAnim = new Animation<>(0.6f, idleRegions);

        TextureRegion[] idleFlippedRegions = new TextureRegion[3];
        for (int i = 0; i < 3; i++) {
            idleFlippedRegions[i] = new TextureRegion(idleRegions[i]);
            idleFlippedRegions[i].flip(true, false);
        }
        idleFlippedAnim = new Animation<>(0.6f, idleFlippedRegions);

        // Fire skill frames strom1 to strom6, 0.2 s each.
        TextureRegion[] luaRegions = new TextureRegion[6];
        for (int i = 0; i < 6; i++)
            luaRegions[i] = MainGame.getInstance().playAtlas.findRegion("strom" + (i + 1));

        TextureRegion[] luaFlipped = new TextureRegion[6];
        skinLuaAnim = new Animation<>(0.2f, luaRegions);

        for (int i = 0; i < 6; i++) {
            luaFlipped[i] = new TextureRegion(luaRegions[i]);
            luaFlipped[i].flip(true, false);
        }
        skinLuaFlippedAnim = new Animation<>(0.2f, luaFlipped);

        // reset leaves these untouched, so running effects and labels survive a respawn.
        hitEffects = new Array<>();
        state = PlayerState.IDLE;
        bounds = new Rectangle();
        textLayer = new Group();
    }

    @Override
    public final void act(final float delta) {
        // super.act runs queued actions first, such as the death pulse or the pickup spin, before
        // the position is applied.
        super.act(delta);
        // The fire skill drives the player 0.04 world units per act in the facing direction, 1.6
        // pixels after scaling by 40; facing left means decreasing x.
        if (state == PlayerState.SKIN_LUA) {
            if (facingLeft)
                position.x -= 0.04F;
            else position.x += 0.04F;
            setPosition(position.x * 40, position.y * 40);
        } else {
            // The spin skill drifts 0.01 units per act backwards from the facing direction: facing
            // left adds to x.
            if (state == PlayerState.SKIN_DANHXOAY) {
                if (facingLeft)
                    position.x += 0.01F;
                else position.x -= 0.01F;
                setPosition(position.x * 40, position.y * 40);
            } else setPosition(position.x * 40, position.y * 40);
        }

        // Refreshed after setPosition so collisions tested later in the frame use this act's
        // placement.
        bounds.set(getX(), getY(), getWidth(), getHeight());
        // Every act below pixel y 0 is counted, but the DIE guard and fallCount == 1 let only the
        // first one start the death sequence; the y of 3 set here is overwritten by the next act
        // from position.
        if (getY() < 0) { //check fall
            fallCount++;
            if (state != PlayerState.DIE) {
                if (fallCount == 1) {
                    state = PlayerState.DIE;
                    setPosition(getX(), 3.0F);
                    playDeathSequence();
                }

            }
        }
    }

    @Override
    public final void draw(final Batch batch, final float parentAlpha) {
        // Children are drawn first, so any child actors sit under the player frame.
        super.draw(batch, parentAlpha);

        // chọn khung hình theo trạng thái hiện tại
        currentFrame = facingLeft ? idleAnim.getKeyFrame(stateTime, true) : idleFlippedAnim.getKeyFrame(stateTime, true);
        if (state.equals(PlayerState.WALKING)) {
            currentFrame = facingLeft ? walkAnim.getKeyFrame(stateTime, true) : walkFlippedAnim.getKeyFrame(stateTime, true);
        } else if (state.equals(PlayerState.JUMPING)) {
            if (position.y > 0)
                currentFrame = facingLeft ? jumpHighRegion : jumpHighFlippedRegion;
            else
                currentFrame = facingLeft ? jumpLowRegion : jumpLowFlippedRegion;
        } else if (state.equals(PlayerState.DOWN)) {
            currentFrame = facingLeft ? downAnim.getKeyFrame(stateTime, true) : downFlippedAnim.getKeyFrame(stateTime, true);
        } else if (state.equals(PlayerState.SKIN_DANHXOAY)) {
            currentFrame = facingLeft ? skinDanhxoayAnim.getKeyFrame(stateTime, true) : skinDanhxoayFlippedAnim.getKeyFrame(stateTime, true);
            // The spin lasts 1000 draw calls, then returns to IDLE with the counter cleared for
            // the next use, so its length follows the frame rate rather than stateTime.
            skinDanhxoayTimer++;
            if (skinDanhxoayTimer == 1000) {
                skinDanhxoayTimer = 0;
                state = PlayerState.IDLE;
            }
        } else if (state.equals(PlayerState.SKIN_LUA)) {
            currentFrame = facingLeft ? skinLuaAnim.getKeyFrame(stateTime, true) : skinLuaFlippedAnim.getKeyFrame(stateTime, true);
            skinLuaTimer++;
            // The fire skill ends after 200 draw calls, five times sooner than the spin.
            if (skinLuaTimer == 200) {
                skinLuaTimer = 0;
                state = PlayerState.IDLE;
            }
        }
        // Actor size follows the frame, e.g. a 60x70 region gives 108x126 pixels, which bounds
        // picks up on the next act.
        setSize(currentFrame.getRegionWidth() * 1.8F, currentFrame.getRegionHeight() * 1.8F);


        final Color color = getColor();
        // The batch tint is copied and restored after drawing so this actor's colour and
        // parentAlpha do not carry over to later draws.
        final Color prevColor = batch.getColor().cpy();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        final float x = getX();
        float y = getY();
        // The frame is drawn 7 pixels below the actor's y, while bounds keeps the unshifted y.
        y = y - 7;
        final float scaleX = getScaleX();
        final float scaleY = getScaleY();
        if (currentFrame != null) {
            final float rotation = getRotation();
            // The plain draw is used with no scale or rotation; otherwise the origin-aware
            // overload applies the death pulse's setScale and the pickup spin's rotation.
            if (scaleX == 1 && scaleY == 1 && rotation == 0)
                batch.draw(currentFrame, x, y, getWidth(), getHeight());
            else
                batch.draw(currentFrame, x, y, getOriginX(), getOriginY(), getWidth(), getHeight(), scaleX, scaleY, rotation);
        }
        batch.setColor(prevColor);

        if (hitEffects != null) {
            // i-- after removeIndex makes the loop revisit the slot the next effect shifted into,
            // so no effect is skipped.
            for (int i = 0; i < hitEffects.size; ++i) {
                hitEffects.get(i).drawEffect(batch);
                if (hitEffects.get(i).isFinished()) {
                    hitEffects.removeIndex(i--);
                }
            }
        }
    }

    private void showDamageText(final int type, final String damage, final float x, final float y) {
        // Every label starts from the skin's "red" style, and setColor below tints it by type
        // code.
        final Label l = new Label("" + damage, MainGame.getInstance().uiSkin.get("red", Label.LabelStyle.class));
        l.setPosition(x, y);
        if (type == COLOR_RED) {
            l.setColor(1, 0.2f, 0.03f, 1);
        } else if (type == COLOR_GOLD) {
            l.setColor(0.98f, 0.709f, 0F, 1);
        } else {
            l.setColor(1f, 0.709f, 1f, 1f);
        }

        l.setScale(1.5F);
        // The label rises 100 pixels over 1 second with sine easing, then a one-shot action
        // removes it from textLayer.
        l.addAction(Actions.sequence(Actions.moveTo(x, 100 + y, 1, Interpolation.sineOut), new Action() {
            @Override
            public boolean act(final float delta) {
                l.remove();
                return false;
            }
        }));
        textLayer.addActor(l);
    }

    private void playHitEffect(float x, float y) {
        if (hitEffects != null) {
            // Each hit gets its own EffectPlayer built from the shared star effect and started at
            // the given actor-space point.
            EffectPlayer p = new EffectPlayer(MainGame.getInstance().getStarEffect());
            p.playAt(x, y);
            hitEffects.add(p);
        }
    }

    public final void collectPickups(Group group) { // Nhặt vật phẩm
        // Each child is cast to ScoreItem, so the group must hold only ScoreItem actors. Points
        // pick the result: 1000 adds 100 to the time limit, 2000 adds 10, 4000 advances the stage,
        // 5000 adds one health, 7000 adds one max life, 3000 spins the player; any other value
        // leaves the pickup in place.
        for (int i = 0; i < group.getChildren().size; i++) {
            ScoreItem pickup = (ScoreItem) group.getChildren().get(i);
            Rectangle pickupRect = new Rectangle(pickup.getX(), pickup.getY(), pickup.getWidth(), pickup.getHeight());
            if (bounds.overlaps(pickupRect)) {
                switch (pickup.getPoints()) {
                    case 1000:
                        showDamageText(COLOR_GOLD, "+100", pickup.getX(), pickup.getY());
                        playHitEffect(pickup.getX(), pickup.getY());
                        GameState.timeLimit += 100;
                        pickup.remove();
                        break;
                    case 2000:
                        showDamageText(COLOR_GOLD, "+10", pickup.getX(), pickup.getY());
                        playHitEffect(pickup.getX(), pickup.getY());
                        GameState.timeLimit += 10;
                        pickup.remove();
                        break;
                    case 3000:
                        // This case shows its text at the player rather than at the pickup.
                        showDamageText(COLOR_RED, "-50", this.getX(), this.getY());
                        playHitEffect(pickup.getX(), pickup.getY());
                        pickup.remove();
                        // One full turn over a second, after which the trailing action removes
                        // itself; draw uses the rotated overload while the turn is under way.
                        this.addAction(Actions.sequence(Actions.rotateBy(360.0f, 1.0f), new Action() {
                            @Override
                            public boolean act(final float delta) {
                                Player.this.rotateBy(0.0f);
                                Player.this.removeAction(this);
                                return true;
                            }
                        }));
                        break;
                    case 4000:
                        showDamageText(COLOR_GOLD, "+1", pickup.getX(), pickup.getY());
                        playHitEffect(pickup.getX(), pickup.getY());
                        GameState.stage++;
                        pickup.remove();
                        break;
                    case 5000:
                        showDamageText(COLOR_GOLD, "+1", pickup.getX(), pickup.getY());
                        playHitEffect(pickup.getX(), pickup.getY());
                        GameState.health++;
                        pickup.remove();
                        break;
                    case 7000:
                        showDamageText(COLOR_GOLD, "+1", pickup.getX(), pickup.getY());
                        playHitEffect(pickup.getX(), pickup.getY());
                        GameState.maxLives++;
                        pickup.remove();
                        break;
                }
            }
        }
    }

    public final void handleCollisions(Group groupEnemy, Group groupMonster, Group groupBullet) {
        // Children are cast to Enemy. On contact outside DIE, damage depends on state: spin 20 to
        // 40, fire 30 to 60, otherwise 5 to 20, and only while the enemy is not flashing, which
        // flash() starts so one contact does not hit every frame.
        for (int i = 0; i < groupEnemy.getChildren().size; i++) {   // check đụng quái vật

            Enemy enemy = (Enemy) groupEnemy.getChildren().get(i);
            Rectangle enemyBounds = new Rectangle(enemy.getX(), enemy.getY(), enemy.getWidth(), enemy.getHeight());

            if (enemyBounds.overlaps(bounds) && state != PlayerState.DIE) {
                float gain;
                if (state == PlayerState.SKIN_DANHXOAY) {
                    if (!enemy.isFlashing()) {
                        int randomHP = RandomUtil.randomInt(20, 40);
                        showDamageText(COLOR_DAMAGE, "-" + randomHP, enemy.getX(), enemy.getY());
                        playHitEffect(enemy.getX(), enemy.getY());
                        enemy.hp -= randomHP;
                        enemy.flash();
                        gain = RandomUtil.randomFloat(10f, 15f); // đánh trúng sẽ tăng mana
                    } else {
                        gain = 0f;
                    }
                } else {
                    if (state == PlayerState.SKIN_LUA) {
                        if (!enemy.isFlashing()) {
                            int randomHP = RandomUtil.randomInt(30, 60);
                            showDamageText(COLOR_DAMAGE, "-" + randomHP, enemy.getX(), enemy.getY());
                            playHitEffect(enemy.getX(), enemy.getY());
                            enemy.hp -= randomHP;
                            enemy.flash();
                            gain = RandomUtil.randomFloat(10f, 15f); // đánh trúng sẽ tăng mana
                        } else {
                            gain = 0f;
                        }
                    } else {
                        if (!enemy.isFlashing()) {
                            int randomHP = RandomUtil.randomInt(5, 20);
                            showDamageText(COLOR_DAMAGE, "-" + randomHP, enemy.getX(), enemy.getY());
                            playHitEffect(enemy.getX(), enemy.getY());
                            enemy.hp -= randomHP;
                            enemy.flash();
                            gain = RandomUtil.randomFloat(5f, 10f); // đánh trúng sẽ tăng mana
                        } else {
                            gain = 0f;
                        }
                    }
                }
                // The same gain is taken from health and added to charge; a flashing enemy yields
                // a gain of 0. Charge is only topped up below 100, so it can overshoot by one
                // gain, e.g. 95 + 12.5 = 107.5.
                health -= gain;
                if (charge < 100) {
                    charge += gain;
                }
            }
        }
        if (groupMonster != null) {
            for (int i = 0; i < groupMonster.getChildren().size; i++) {
                // Hidden monsters are skipped entirely, keeping their state unchanged.
                Monster monster = (Monster) groupMonster.getChildren().get(i);
                if (monster.isVisible()) {
                    Rectangle monsterBounds = new Rectangle(monster.getX(), monster.getY(), monster.getWidth(), monster.getHeight());

                    if (bounds.overlaps(monsterBounds) && state != PlayerState.DIE) {
                        // The monster is told to shoot, with the flag true when the player stands
                        // to its right (larger x) and false otherwise.
                        if (getX() <= monster.getX()) {
                            monster.setState(Monster.MonsterState.SHOOT, false);
                        } else {
                            monster.setState(Monster.MonsterState.SHOOT, true);
                        }
                        float gain;
                        // Same pattern as for enemies with monster ranges: spin 10 to 30, fire 30
                        // to 70, otherwise 10 to 20, with isHurt and triggerHurt gating repeat
                        // hits.
                        if (state == PlayerState.SKIN_DANHXOAY) {
                            if (!monster.isHurt()) {
                                int randomHP = RandomUtil.randomInt(10, 30);
                                showDamageText(COLOR_DAMAGE, "-" + randomHP, monster.getX(), monster.getY());
                                playHitEffect(monster.getX(), monster.getY());
                                monster.health -= randomHP;
                                monster.triggerHurt();
                                gain = RandomUtil.randomFloat(10f, 15f); // đánh trúng sẽ tăng mana
                            } else {
                                gain = 0f;
                            }
                        } else {
                            if (state == PlayerState.SKIN_LUA) {
                                if (!monster.isHurt()) {
                                    int randomHP = RandomUtil.randomInt(30, 70);
                                    showDamageText(COLOR_DAMAGE, "-" + randomHP, monster.getX(), monster.getY());
                                    playHitEffect(monster.getX(), monster.getY());
                                    monster.health -= randomHP;
                                    monster.triggerHurt();
                                    gain = RandomUtil.randomFloat(10f, 15f); // đánh trúng sẽ tăng mana
                                } else {
                                    gain = 0f;
                                }
                            } else {
                                if (!monster.isHurt()) {
                                    int randomHP = RandomUtil.randomInt(10, 20);
                                    showDamageText(COLOR_DAMAGE, "-" + randomHP, monster.getX(), monster.getY());
                                    playHitEffect(monster.getX(), monster.getY());
                                    monster.health -= randomHP;
                                    monster.triggerHurt();
                                    gain = RandomUtil.randomFloat(5f, 10f);
                                } else {
                                    gain = 0f;
                                }
                            }
                        }
                        if (charge < 100) {
                            charge += gain;
                        }
                        health -= gain;
                        // In this loop, health below zero after the gain switches to DIE and
                        // starts the death sequence; DIE then blocks further contact checks.
                        if (health < 0) {
                            state = PlayerState.DIE;
                            playDeathSequence();
                        }

                    } else {
                        // Without contact the monster returns to NORMAL, its flag set by the same
                        // x comparison.
                        if (getX() <= monster.getX()) {
                            monster.setState(Monster.MonsterState.NORMAL, false);
                        } else {
                            monster.setState(Monster.MonsterState.NORMAL, true);
                        }
                    }
                }

            }
        }
        if (groupBullet != null) {
            for (int i = 0; i < groupBullet.getChildren().size; i++) {

                // Children are cast to Bullet; bullets whose owner is neither BOSS nor MONSTER are
                // left alone.
                Bullet bullet = (Bullet) groupBullet.getChildren().get(i);
                Rectangle bulletBounds = new Rectangle(bullet.getX(), bullet.getY(), bullet.getWidth(), bullet.getHeight());

                if (bulletBounds.overlaps(bounds)) {

                    if (bullet.getOwner() == Bullet.Owner.BOSS) {

                        // DOWN, IDLE, JUMPING and WALKING are the ordinary states; in any other
                        // (the two skills, DYING, DIE) a boss bullet hurts only on a roll of 1,
                        // taking 10 to 20, and otherwise just shows the effect. In ordinary states
                        // it always takes 20 to 40. Either way the bullet is removed.
                        if (state != PlayerState.DOWN && state != PlayerState.IDLE && state != PlayerState.JUMPING && state != PlayerState.WALKING) {
                            int randomNum = RandomUtil.randomInt(0, 2);
                            if (randomNum == 1) {
                                playHitEffect(bullet.getX(), bullet.getY());
                                int randomHP = RandomUtil.randomInt(10, 20);
                                showDamageText(COLOR_RED, "-" + randomHP, this.getX(), this.getY() + this.getHeight() / 2.0F);
                                health -= randomHP;
                                bullet.remove();
                            } else {
                                playHitEffect(bullet.getX(), bullet.getY());
                                bullet.remove();
                            }
                        } else {
                            playHitEffect(bullet.getX(), bullet.getY());
                            int randomHP = RandomUtil.randomInt(20, 40);
                            showDamageText(COLOR_RED, "-" + randomHP, this.getX(), this.getY() + this.getHeight() / 2.0F);
                            health -= randomHP;
                            bullet.remove();
                        }

                    } else {
                        if (bullet.getOwner() == Bullet.Owner.MONSTER) {

                            // Monster bullets use the same split with lower damage: 5 to 10 on a
                            // roll of 1 outside the ordinary states, 10 to 20 within them.
                            if (state != PlayerState.DOWN && state != PlayerState.IDLE && state != PlayerState.JUMPING && state != PlayerState.WALKING) {
                                int randomNum = RandomUtil.randomInt(0, 1);
                                if (randomNum == 1) {
                                    playHitEffect(bullet.getX(), bullet.getY());
                                    int randomHP = RandomUtil.randomInt(5, 10);
                                    showDamageText(COLOR_RED, "-" + randomHP, this.getX(), this.getY() + this.getHeight() / 2.0F);
                                    health -= randomHP;
                                    bullet.remove();
                                } else {
                                    playHitEffect(bullet.getX(), bullet.getY());
                                    bullet.remove();
                                }
                            } else {
                                playHitEffect(bullet.getX(), bullet.getY());
                                int randomHP = RandomUtil.randomInt(10, 20);
                                showDamageText(COLOR_RED, "-" + randomHP, this.getX(), this.getY() + this.getHeight() / 2.0F);
                                health -= randomHP;
                                bullet.remove();
                            }
                        }
                    }
                }
            }
        }
    }

    // Kiểm tra đá rơi trúng quái vật và kẻ địch
    public final void handleRockHits(final Group group, Group groupMonster, Group groupEnemy) {
        // Rocks are Projectile children; each is tested against every monster and every enemy,
        // dealing 10 to 25 to monsters and 20 to 45 to enemies per overlap. The damage text
        // appears at the player's mid-height, not at the target.
        for (int i = 0; i < group.getChildren().size; i++) {

            Projectile rock = (Projectile) group.getChildren().get(i);
            // This local shadows the bounds field, so rock tests never involve the player's box.
            Rectangle bounds = new Rectangle(rock.getX(),

                    rock.getY(), rock.getWidth(), rock.getHeight());
            for (int j = 0; j < groupMonster.getChildren().size; j++) {

                Monster monster = (Monster) groupMonster.getChildren().get(j);
                Rectangle mBounds = new Rectangle(monster.getX(),

                        monster.getY(), monster.getWidth(), monster.getHeight());
                if (bounds.overlaps(mBounds)) {

                    playHitEffect(mBounds.getX(), mBounds.getY());

                    int randomHP = RandomUtil.randomInt(10, 25);
                    showDamageText(COLOR_DAMAGE, "-" + randomHP,
                            this.getX(),

                            this.getY() + this.getHeight() / 2.0F);
                    monster.health -= randomHP;
                    // remove detaches the rock from its group, but the inner loops keep using its
                    // rectangle, so a rock over several targets in one call hits each of them.
                    rock.remove();
                }
            }
            for (int j = 0; j < groupEnemy.getChildren().size; j++) {
                Enemy enemy = (Enemy) groupEnemy.getChildren().get(j);
                Rectangle eBounds = new Rectangle(enemy.getX(),

                        enemy.getY(), enemy.getWidth(), enemy.getHeight());
                if (bounds.overlaps(eBounds)) {

                    playHitEffect(eBounds.getX(), eBounds.getY());

                    int randomHP = RandomUtil.randomInt(20, 45);
                    showDamageText(COLOR_DAMAGE, "-" + randomHP,
                            this.getX(),

                            this.getY() + this.getHeight() / 2.0F);
                    enemy.hp -= randomHP;
                    rock.remove();
                }
            }
        }
    }

    public final void handleFireTrapHits(Group group) {
        for (int i = 0; i < group.getChildren().size; i++) {
            DongluaSprite trap = (DongluaSprite) group.getChildren().get(i);
            Rectangle trapBounds = new Rectangle(trap.getX(), trap.getY(), trap.getWidth(), trap.getHeight());

            // A fire trap hurts only while not active, and activate() is called right after. Each one
            // therefore hits once until its flag is cleared.
            if (trapBounds.overlaps(bounds) && !trap.isActive()) {

                // Damage of 20 to 45 is shown at the player's mid-height and taken from health.
                playHitEffect(trap.getX(), trap.getY());
                int randomHP = RandomUtil.randomInt(20, 45);
                showDamageText(COLOR_RED, "-" + randomHP, this.getX(), this.getY() + this.getHeight() / 2.0F);

                health -= randomHP;
                trap.activate();
            }
        }
    }

    public final void spawnRocks(Group group, TiledMapTileLayer tiledLayer) {
        // Asks the device to vibrate for 500 ms, then places 30 rocks at random points ahead of
        // the player.
        Gdx.input.vibrate(500);
        // Facing left, x runs from 34 up to 68 pixels left of the player; facing right, from 34 to
        // 700 pixels right of it. Heights are 250 to 700 above the player, e.g. a player at (400,
        // 100) facing right gets rocks in x 434 to 1100, y 350 to 800.
        if (facingLeft) {
            for (int i = 0; i < 30; i++) {
                int randomX = RandomUtil.randomInt(34, (int) (this.getX() - 68));
                int randomY = RandomUtil.randomInt((int) (this.getY() + 250), (int) (this.getY() + 700));

                Projectile boulder = new Projectile(tiledLayer);
                boulder.setPosition(randomX, randomY);
                group.addActor(boulder);
            }
        } else {
            for (int i = 0; i < 30; i++) {
                int randomX = RandomUtil.randomInt((int) (this.getX() + 34), (int) (this.getX() + 700));
                int randomY = RandomUtil.randomInt((int) (this.getY() + 250), (int) (this.getY() + 700));

                Projectile boulder = new Projectile(tiledLayer);
                boulder.setPosition(randomX, randomY);
                group.addActor(boulder);
            }
        }
    }

    private void playDeathSequence() { // chơi chuỗi chết
        // The action never finishes by itself: returning false keeps it running each act until
        // clearActions below stops it.
        this.addAction(Actions.sequence(Actions.forever(new Action() {
            @Override
            public boolean act(final float delta) {
                dieTimer++;
                // Scale drops to 0.8 on every tenth act and returns to 1.0 five acts later, giving
                // a flicker until the timer reaches 50.
                if (dieTimer % 10 == 0) {
                    Player.this.setScale(0.8f);
                } else {
                    if (dieTimer % 10 == 5) {
                        Player.this.setScale(1.0f);
                    }
                }
                if (dieTimer == 50) {
                    dieTimer = 0;
                    // At 50 acts the life is spent: the icon at index lives-1 is removed while
                    // lives is still positive, then lives drops and the status bar shows the new
                    // count.
                    if (screen.lifeIcons != null && GameState.lives > 0) {
                        screen.lifeIcons.get(GameState.lives - 1).remove();
                    }
                    --GameState.lives;
                    screen.statusBar.setLives(GameState.lives);
                    // Hidden just before reset, which makes the actor visible again at the respawn
                    // point.
                    setVisible(false);
                    clearActions();
                    Player.this.reset();
                }
                return false;
            }
        })));
    }

    /**
     * Respawns at world (2, 6), which is pixel (80, 240) after the next act, at full scale.
     */
    public final void reset() {  // đặt lại

        // Restores the starting values from the field initialisers and constructor, including
        // maxHealth and full charge.
        stateTime = 0f;
        state = PlayerState.IDLE;
        health = maxHealth;
        energy = 600;
        charge = 100;
        position = new Vector2(2.0F, 6.0F);
        hitBox.x = 2.0F;
        hitBox.y = 6.0F;
        setVisible(true);
        setSize(120.0F, 120.0F);
        setScale(1.0f);
        // Clearing fallCount lets the next fall below y 0 start another death sequence.
        fallCount = 0;
    }

    public final Array<EffectPlayer> getHitEffects() {
        return hitEffects;
    }

    public final boolean isFacingLeft() {
        return facingLeft;
    }

    public final void setFacingLeft(boolean facingLeft) {
        this.facingLeft = facingLeft;
    }

    /**
     * These getters return the live objects, so callers that change them change the player
     * directly.
     */
    public final Vector2 getPosition() {
        return position;
    }

    public final Vector2 getVelocity() {
        return velocity;
    }

    public final Vector2 getOffset() {
        return offset;
    }

    public final Rectangle getHitBox() {
        return hitBox;
    }

    public final PlayerState getState() {
        return state;
    }

    public final void setState(PlayerState state) {
        this.state = state;
    }

    public final void setLocation(Vector2 loc) {
        // Stores the caller's vector without copying; act converts it to pixels on its next call.
        position = loc;
        hitBox.setX(loc.x);
        hitBox.setY(loc.y);
    }

    public final void advanceTime(float dt) {
        // draw reads stateTime to pick looping key frames, so the owner must call this each frame
        // for animations to advance.
        this.stateTime += dt;
    }

    /**
     * Labels created by showDamageText are added to this group.
     */
    public final Group getTextLayer() {
        return textLayer;
    }
}

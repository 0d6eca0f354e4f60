/*
 * Keeps the game's global mutable state in public static fields, so every class that reads or
 * writes them shares one copy for the whole run. It also offers small helpers that roll random
 * numbers, fill the skill list, and turn a monster number into animation frames. Monster setup
 * takes two steps: getMonsterType maps a number from 1 to 6 to a MonsterType, then
 * getMonsterFrames takes six frames for that type from the array that
 * MainGame.getInstance().getMonsterFrames() returns. Both initSkills and getMonsterFrames read
 * from the MainGame instance, so that instance must exist before either is called.
 */
package app.data;

import app.core.MainGame;
import app.game.Enemy;
import app.model.Item;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

public final class GameState {

    public static boolean isEnglish = false;
    public static boolean bannerClosed = false;

    /**
     * These are starting values only; nothing in this class ever sets them back to these defaults.
     */
    public static int lives = 5;
    public static int timeLimit = 1500;
    public static int level = 1;
    public static int maxLives = 5;
    public static int score = 0;
    public static int health = 5;
    public static int power = 5;
    public static int kills = 0;
    public static int stage = 0;
    public static int combo = 0;

    /**
     * Starts empty until initSkills appends the four skill items.
     */
    public static Array<Item> skills = new Array<>();

    /**
     * Appends items with ids 1 to 4 without clearing the array first, so a second call leaves
     * eight entries. With debugMode off the descriptions are English; with it on they are
     * Vietnamese and give larger amounts (250 blood and 200 mana instead of 200 and 100).
     */
    public static void initSkills() {
        if (!MainGame.getInstance().debugMode) {
            skills.add(new Item(1, "Blood", "Increase blood +200 hero"));
            skills.add(new Item(2, "Mana", "Increase +100 mana for the hero to use the Skin"));
            skills.add(new Item(3, "Gas", "100 points will increase the power of Ngo Ky to use special skin"));
            skills.add(new Item(4, "Live", "Adds 1 to the hero's life"));
        } else {
            skills.add(new Item(1, "Máu", "Sẽ tăng thêm 250 máu cho Ngộ Ký"));
            skills.add(new Item(2, "Mana", "Sẽ tăng thêm 200 mana cho Ngộ Ký"));
            skills.add(new Item(3, "Gas", "Sẽ làm tăng 100 điểm sức mạnh của Ngộ Ký để dùng skin đặc biệt."));
            skills.add(new Item(4, "Live", "Thêm một mạng sống cho Ngộ Ký"));
        }
    }

    /**
     * nextInt(6) yields 0 to 5 and the +1 shifts that to 1 to 6 inclusive; a new Random is created
     * on every call.
     */
    public static int rollDice() {
        return new Random().nextInt(6) + 1;
    }

    /**
     * nextFloat lies in [0, 1), so the result lies in [1.0, 2.0); for example, 0.25 gives 1.25.
     */
    public static float randomMultiplier() {
        return new Random().nextFloat() + 1.0f;
    }


    /**
     * Any value outside 1 to 6 falls through the switch and returns null, which getMonsterFrames
     * cannot accept.
     */
    public static Enemy.MonsterType getMonsterType(int i) {
        Enemy.MonsterType type = null;
        switch (i) {
            case 1:
                type = Enemy.MonsterType.MONTER_1;
                break;
            case 2:
                type = Enemy.MonsterType.MONTER_2;
                break;
            case 3:
                type = Enemy.MonsterType.MONTER_3;
                break;
            case 4:
                type = Enemy.MonsterType.MONTER_4;
                break;
            case 5:
                type = Enemy.MonsterType.MONTER_5;
                break;
            case 6:
                type = Enemy.MonsterType.MONTER_6;
                break;
        }
        return type;
    }

    /**
     * Slots 0 to 2 hold three consecutive entries from a first base index, and slots 3 to 5 hold
     * three from a second base that is 11 higher; the slots store references, not copies. For
     * MONTER_1, i = 0..2 reads indexes 11, 12, 13 and i = 3..5 reads i + 22 - 3, which gives 22,
     * 23, 24. A null type throws NullPointerException at the switch.
     */
    public static TextureRegion[] getMonsterFrames(Enemy.MonsterType type) {
        TextureRegion[] monsterFrames = new TextureRegion[6];

        switch (type) {
            case MONTER_1:
                for (int i = 0; i < monsterFrames.length; i++) {
                    if (i < 3) {
                        monsterFrames[i] = MainGame.getInstance().getMonsterFrames()[i + 11];
                    } else {
                        monsterFrames[i] = MainGame.getInstance().getMonsterFrames()[i + 22 - 3];
                    }
                }
                break;
            case MONTER_2:
                for (int i = 0; i < monsterFrames.length; i++) {
                    if (i < 3) {
                        monsterFrames[i] = MainGame.getInstance().getMonsterFrames()[i + 14];
                    } else {
                        monsterFrames[i] = MainGame.getInstance().getMonsterFrames()[i + 25 - 3];
                    }
                }
                break;
            case MONTER_3:
                for (int i = 0; i < monsterFrames.length; i++) {
                    if (i < 3) {
                        monsterFrames[i] = MainGame.getInstance().getMonsterFrames()[i + 17];
                    } else {
                        monsterFrames[i] = MainGame.getInstance().getMonsterFrames()[i + 28 - 3];
                    }
                }
                break;
            case MONTER_4:
                System.out.println("Vao");
                // this monster uses one fixed frame per half instead of an animation
                for (int i = 0; i < monsterFrames.length; i++) {
                    if (i < 3) {
                        monsterFrames[i] = MainGame.getInstance().getMonsterFrames()[21];
                    } else {
                        monsterFrames[i] = MainGame.getInstance().getMonsterFrames()[32];
                    }
                }
                break;
            case MONTER_5:
                for (int i = 0; i < monsterFrames.length; i++) {
                    if (i < 3) {
                        monsterFrames[i] = MainGame.getInstance().getMonsterFrames()[i + 55];
                    } else {
                        monsterFrames[i] = MainGame.getInstance().getMonsterFrames()[i + 66 - 3];
                    }
                }
                break;

            case MONTER_6:
                // MONTER_6 reads 58, 59, 60 and then 69, 70, 71, the highest indexes used here, so
                // the source array needs at least 72 entries.
                for (int i = 0; i < monsterFrames.length; i++) {
                    if (i < 3) {
                        monsterFrames[i] = MainGame.getInstance().getMonsterFrames()[i + 58];
                    } else {
                        monsterFrames[i] = MainGame.getInstance().getMonsterFrames()[i + 69 - 3];
                    }
                }
                break;


        }

        return monsterFrames;
    }


}

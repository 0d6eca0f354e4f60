/*
 * Moves the player through a tile map one frame at a time, driven by button flags that static
 * press and release methods set. update reads those flags to choose a state and horizontal push,
 * then adds a fixed downward pull. It tests the tile column ahead and the row above or below
 * against the collision layer, and cancels any blocked motion before moving the position and hit
 * box. The flags are static, so every controller shares them, and they stay set until released.
 */
package app.game;

import app.data.CollisionUtil;
import app.game.Player.PlayerState;
import app.screen.LevelScreen;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import java.util.HashMap;
import java.util.Map;

public final class PlayerController {

	enum Key {
		LEFT, RIGHT, DOWN, JUMP, FIRE, SHOOT, DANH_LUA, DANH_XOAY
	}

	/**
	 * Every key is seeded false, so the Boolean reads in update never unbox a missing entry.
	 */
	static Map<Key, Boolean> keyStates = new HashMap<Key, Boolean>();
	static {
		keyStates.put(Key.LEFT, false);
		keyStates.put(Key.RIGHT, false);
		keyStates.put(Key.DOWN, false);
		keyStates.put(Key.JUMP, false);
		keyStates.put(Key.FIRE, false);
		keyStates.put(Key.SHOOT, false);
		keyStates.put(Key.DANH_LUA, false);
		keyStates.put(Key.DANH_XOAY, false);
	}

	private GameWorld world;
	private Player player;
	private LevelScreen levelScreen;
	private boolean jumping;
	private TiledMapTileLayer collisionLayer;
	private boolean wasGrounded = false;
	private long jumpStartTime;

	private Pool<Rectangle> rectPool = new Pool<Rectangle>() {
		@Override
		protected final Rectangle newObject() {
			return new Rectangle();
		}
	};
	private Array<Rectangle> collisionRects = new Array<Rectangle>();

	public PlayerController(GameWorld world, LevelScreen levelScreen) {
		this.world = world;
		this.player = world.getPlayer();
		this.levelScreen = levelScreen;
		// The map needs a tile layer named vatcan; without one this is null and collectTiles
		// throws on its first call.
		this.collisionLayer = (TiledMapTileLayer) this.world.getMap()
				.getLayers().get("vatcan");
	}

	public static void pressLeft() {
		keyStates.put(Key.LEFT, true);
	}

	public static void pressRight() {
		keyStates.put(Key.RIGHT, true);
	}

	public static void pressDown() {
		keyStates.put(Key.DOWN, true);
	}

	public static void pressJump() {
		keyStates.put(Key.JUMP, true);
	}

	public static void pressFire() {
		keyStates.put(Key.DANH_LUA, true);
	}

	public static void pressSpin() {
		keyStates.put(Key.DANH_XOAY, true);
	}

	public static void releaseLeft() {
		keyStates.put(Key.LEFT, false);
	}

	public static void releaseRight() {
		keyStates.put(Key.RIGHT, false);
	}

	public static void releaseDown() {
		keyStates.put(Key.DOWN, false);
	}

	/**
	 * Unlike the other releases these need an instance: releasing jump also ends the lift window,
	 * and releasing fire spawns rocks into the hero layer before clearing the flag.
	 */
	public final void releaseJump() {
		keyStates.put(Key.JUMP, false);
		jumping = false;
	}

	public final void releaseFire() {
		if (player != null) {
			player.spawnRocks(levelScreen.getHeroLayer(), collisionLayer);
		}
		keyStates.put(Key.DANH_LUA, false);
	}

	public static void releaseSpin() {
		keyStates.put(Key.DANH_XOAY, false);
	}

	public final void update(float delta) {

		// Clearing jumping on release stops a renewed press from extending a jump already in the
		// air. A new jump needs ground: a solid cell in the row under the feet, so none starts in a
		// fall, for example off a ledge.
		if (keyStates.get(Key.JUMP)) {
			// This is the row just below the hit box, e.g. a bottom at y 6.3 checks row 5.
			int feet = (int) Math.floor(player.getHitBox().y) - 1;
			collectTiles((int) player.getHitBox().x, feet,
					(int) (player.getHitBox().x + player.getHitBox().width), feet, collisionRects);
			if (!player.getState().equals(PlayerState.JUMPING) && collisionRects.size > 0) {
				jumping = true;
				jumpStartTime = System.currentTimeMillis();
				player.setState(PlayerState.JUMPING);
				player.getOffset().y = 13.0F;
				wasGrounded = false;
			} else {
				if (jumping) {
					// the jump keeps its lift for at most 200 ms
					if (System.currentTimeMillis() - jumpStartTime >= 200L) {
						jumping = false;
					} else {
						// Holding keeps resetting the upward speed to 13, so a longer press jumps
						// higher, up to the 200 ms limit.
						player.getOffset().y = 13.0F;
					}
				}
			}
		}

		// Only one branch runs per frame: left, then right, then down, spin and fire in that order
		// of priority.
		if (keyStates.get(Key.LEFT)) {
			player.setFacingLeft(true);

			// Walking never replaces the jump state, so steering in the air keeps the jump pose.
			if (!player.getState().equals(PlayerState.JUMPING)) {
				player.setState(PlayerState.WALKING);
			}

			player.getVelocity().x = -20.0F;

		} else if (keyStates.get(Key.RIGHT)) {
			player.setFacingLeft(false);

			if (!player.getState().equals(PlayerState.JUMPING)) {
				player.setState(PlayerState.WALKING);
			}

			player.getVelocity().x = 20.0F;

		} else if (keyStates.get(Key.DOWN)) {
			player.setState(PlayerState.DOWN);

		} else if (keyStates.get(Key.DANH_XOAY)) {
			player.setState(PlayerState.SKIN_DANHXOAY);
			player.getVelocity().x = (player.isFacingLeft()) ? -20.0F
					: 20.0F;

		} else if (keyStates.get(Key.DANH_LUA)) {
			player.setState(PlayerState.SKIN_LUA);
			player.getVelocity().x = (!player.isFacingLeft()) ? 20.0F
					: -20.0F;

		} else {
			// With nothing held, crouch and attack states persist and only walking falls back to
			// idle; the push is dropped so the current speed just decays.
			if (!player.getState().equals(PlayerState.JUMPING)
					&& !player.getState().equals(PlayerState.SKIN_LUA)
					&& !player.getState().equals(PlayerState.SKIN_DANHXOAY)
					&& !player.getState().equals(PlayerState.DOWN)) {
				player.setState(PlayerState.IDLE);
			}

			player.getVelocity().x = 0;
		}

		// A landing seen in an earlier update ends the jump state; wasGrounded is cleared only
		// when a new jump starts.
		if (wasGrounded && player.getState().equals(PlayerState.JUMPING)) {
			player.setState(PlayerState.IDLE);
		}

		// Velocity works as an acceleration added to offset, the speed per second: at delta 0.016,
		// gravity lowers the vertical speed by 0.16 each frame.
		player.getVelocity().y = -10.0F;
		player.getVelocity().scl(delta);
		player.getOffset().add(player.getVelocity().x, player.getVelocity().y);
		// Offset becomes this frame's displacement for the tile tests and the move, then goes back
		// to a speed through 1 / delta, so delta must be non-zero.
		player.getOffset().scl(delta);

		Rectangle playerRect = rectPool.obtain();
		playerRect.set(player.getHitBox().x, player.getHitBox().y,
				player.getHitBox().width, player.getHitBox().height);

		// horizontal collision: check the tile column in front of the player
		int startX, endX;
		int startY = (int) player.getHitBox().y;
		int endY = (int) (player.getHitBox().y + player.getHitBox().height);

		// The column tested is the one the leading edge will enter: moving left by 0.2 from x 3.1
		// gives floor(2.9), column 2.
		if (player.getOffset().x < 0) {
			startX = endX = (int) Math.floor(player.getHitBox().x
					+ player.getOffset().x);
		} else {
			startX = endX = (int) Math.floor(player.getHitBox().x
					+ player.getHitBox().width + player.getOffset().x);
		}

		collectTiles(startX, startY, endX, endY, collisionRects);

		playerRect.x += player.getOffset().x;

		for (Rectangle tile : collisionRects) {
			if (tile != null && CollisionUtil.overlaps(playerRect, tile)) {
				// A blocked step cancels only the horizontal motion, leaving the player at its
				// current x rather than flush against the tile.
				player.getOffset().x = 0;
				break;
			}
		}
		playerRect.x = player.getPosition().x;


		// vertical collision: check the tile row above or below the player
		startX = (int) player.getHitBox().x;
		endX = (int) (player.getHitBox().x + player.getHitBox().width);

		if (player.getOffset().y < 0) {
			startY = endY = (int) Math.floor(player.getHitBox().y
					+ player.getOffset().y);
		} else {
			startY = endY = (int) Math.floor(player.getHitBox().y
					+ player.getHitBox().height + player.getOffset().y);
		}


		collectTiles(startX, startY, endX, endY, collisionRects);

		playerRect.y += player.getOffset().y;

		for (Rectangle tile : collisionRects) {
			if (tile != null && CollisionUtil.overlaps(playerRect, tile)) {
				if (player.getOffset().y < 0) {
					// Landing is recorded only when the blocked motion was downward; hitting a
					// ceiling just stops the rise.
					wasGrounded = true;
				}

				player.getOffset().y = 0;
				break;
			}
		}
		playerRect.y = player.getPosition().y;

		player.getPosition().add(player.getOffset());
		player.getHitBox().x = player.getPosition().x;
		player.getHitBox().y = player.getPosition().y;

		player.getOffset().scl(1 / delta);

		// Speed decays by 7% per frame and is capped at 8 either way; at delta 0.016 holding right
		// adds 0.32 per frame and settles near 4.25, under the cap.
		player.getOffset().x *= 0.93F;

		if (player.getOffset().x > 8.0F) {
			player.getOffset().x = 8.0F;
		}

		if (player.getOffset().x < -8.0F) {
			player.getOffset().x = -8.0F;
		}

		player.advanceTime(delta);
	}

	// fills the array with a rectangle for every solid cell of the collision layer in the range
	private void collectTiles(int startX, int startY, int endX, int endY,
			Array<Rectangle> collisionRects) {
		// Rectangles from the previous query return to the pool before reuse, so callers must not
		// keep them across calls.
		rectPool.freeAll(collisionRects);
		collisionRects.clear();

		for (int y = startY; y <= endY; y++) {
			for (int x = startX; x <= endX; x++) {
				if (this.collisionLayer.getCell(x, y) != null) {
					Rectangle rect = rectPool.obtain();
					// Each solid cell becomes a 1 by 1 rectangle at its cell coordinates, so
					// positions and hit boxes are measured in tiles.
					rect.set(x, y, 1, 1);
					collisionRects.add(rect);
				}
			}
		}
	}

	public final Player getPlayer() {
		return player;
	}
}

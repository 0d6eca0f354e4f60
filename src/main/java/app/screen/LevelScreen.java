/*
 * Runs one level of play. The constructor loads the Tiled map chosen by GameState.level, reads
 * five object layers into spawn-point lists and stacks the actor layers; act and draw then run
 * every frame. act moves the BattleScreen from BEGINER to STARTED once the intro dialog finishes,
 * then runs the player's collision handlers on the layers and opens the win or lose dialog once.
 * draw makes the camera follow the player, keeps the player inside the horizontal map limits, and
 * creates enemies, items, bosses and fire sprites for spawn points that come near the player, each
 * only once. GameState.stage and GameState.combo are shared with other code and are reset here at
 * construction and when a dialog opens.
 */
package app.screen;

import app.data.GameState;
import app.data.RandomUtil;
import app.core.MainGame;
import app.game.DialogBox;
import app.game.DongluaSprite;
import app.game.Enemy;
import app.game.GameWorld;
import app.game.Monster;
import app.game.ScoreItem;
import app.model.Hint;
import app.scene.BattleScreen;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

public final class LevelScreen extends BaseStage {
	// Frames waited after the player has no lives left
	private int frameCount = 0;
	
	// Trigger event
	private boolean finished = false;
	
	// Dialog
	private DialogBox dialogs;
	
	// BattleScreen
	private BattleScreen gameFlow;
	
	/**
	 * Map size in tiles, read from the map's width and height properties; mapWidth also gives the
	 * right-edge tile column used in draw.
	 */
	private int mapWidth, mapHeight;
	/**
	 * Map size in pixels, tiles times tile size; for example 100 tiles of 40 px give 4000. draw
	 * clamps the camera and the player against these values.
	 */
	private int mapPixelWidth, mapPixelHeight;
	
	/**
	 * Renders the tile layers; draw points it at the camera each frame before the actors are
	 * drawn.
	 */
	public OrthogonalTiledMapRenderer mapRenderer;
    public OrthographicCamera camera;
	
	private GameWorld mapLogic;
	
    /**
     * Spawn points read from the map's object layers. Each Hint keeps the object's x, y, a text
     * value and a selected flag that draw sets when the object is created, so no point spawns
     * twice.
     */
    private Array<Hint> xuSpawns;
    private Array<Hint> itemSpawns;
    private Array<Hint> bossSpawns;
	private Array<Hint> monsterSpawns;
	private Array<Hint> luaSpawns;
	
	/**
	 * Actor groups that set the drawing order. The constructor adds them to the stage, and groups
	 * added later are drawn over earlier ones. The player's handlers receive them to test pickups,
	 * hits and traps.
	 */
	private Group itemLayer;
	private Group monsterLayer;
	private Group bossLayer;
	private Group skillLayer;
	private Group heroLayer;
	private Group luaLayer;
	
	private TiledMap tiledMap;
	
	public LevelScreen(BattleScreen gameFlow, DialogBox dialogs) {
		this.dialogs = dialogs;
		this.gameFlow = gameFlow;
		
		// Both counters are reset here, before GameWorld and the player are built, and again at
		// the end of the constructor, so they are 0 when play starts.
		GameState.stage = 0;
		GameState.combo = 0;
		
		// Load map
		switch(GameState.level) {
		// Levels 3 and 4 load map folders 4 and 3. Only levels 1 to 4 choose a map, and the lines
		// below require tiledMap to be set.
		case 1:
			tiledMap = new TmxMapLoader().load("map/1/map.tmx");
			break;
		case 2:
			tiledMap = new TmxMapLoader().load("map/2/map.tmx");
			break;
		case 3:
			tiledMap = new TmxMapLoader().load("map/4/map.tmx");
			break;
		case 4:
			tiledMap = new TmxMapLoader().load("map/3/map.tmx");
			break;
		}
		
		// The Tiled map properties width, height, tilewidth and tileheight must all be present;
		// the pixel size is their product.
		MapProperties prop = tiledMap.getProperties();
		mapWidth = prop.get("width", Integer.class);
		mapHeight = prop.get("height", Integer.class);
		int tilePixelWidth = prop.get("tilewidth", Integer.class);
		int tilePixelHeight = prop.get("tileheight", Integer.class);
		mapPixelWidth = mapWidth * tilePixelWidth;
		mapPixelHeight = tilePixelHeight * mapHeight;
		
		mapRenderer = new OrthogonalTiledMapRenderer(tiledMap);
		
		camera = (OrthographicCamera) getCamera();
        camera.zoom = 1f;
		// The view is 1280 by 800, so the camera centre sits 640 px from the left edge and 400 px
		// from the bottom edge of the view; draw relies on these half sizes.
		camera.setToOrtho(false, 1280, 800);
		camera.update();
		
		// GameWorld takes the BattleScreen and the map and supplies the player actor used
		// throughout this screen.
		mapLogic = new GameWorld(gameFlow, tiledMap);
		
		// Monster spawns
		monsterSpawns = new Array<Hint>();
		
        xuSpawns = new Array<Hint>();
        itemSpawns = new Array<Hint>();
        bossSpawns = new Array<Hint>();
        luaSpawns = new Array<Hint>();
        
		itemLayer = new Group();
		monsterLayer = new Group();
		bossLayer = new Group();
		skillLayer = new Group();
		heroLayer = new Group();
		luaLayer = new Group();
        
		// Add component
		addActor(itemLayer);
		// Drawing order: items at the bottom, then monsters, bosses, skills and fire traps. The
		// player, its text and heroLayer are added after parsing, so they draw on top.
		addActor(monsterLayer);
		addActor(bossLayer);
		addActor(skillLayer);
		addActor(luaLayer);
		
		// Parse data
		if(tiledMap != null) {
			// The object layers iconxu, item, quaivat, boss and lua must all exist in the map.
			// Coin points get the text xu, items and bosses keep their type property, and monster
			// and fire points get an empty text.
			MapObjects xus = tiledMap.getLayers().get("iconxu").getObjects();
	        for(int i = 0; i < xus.getCount(); i++) {
	        	MapProperties prop1 = xus.get(i).getProperties();
				xuSpawns.add(new Hint(prop1.get("x", float.class), prop1.get("y", float.class), "xu"));
	        }
	        
			MapObjects items = tiledMap.getLayers().get("item").getObjects();
	        for(int i = 0; i < items.getCount(); i++) {
	        	MapProperties prop2 = items.get(i).getProperties();
				itemSpawns.add(new Hint(prop2.get("x", float.class), prop2.get("y", float.class), prop2.get("type", String.class)));
	        }
	        
	        MapObjects monsters = tiledMap.getLayers().get("quaivat").getObjects();
	        for(int i = 0; i < monsters.getCount(); i++) {
	        	MapProperties prop3 = monsters.get(i).getProperties();
	        	monsterSpawns.add(new Hint(prop3.get("x", float.class), prop3.get("y", float.class), ""));
	        }
	        
	        MapObjects bosses = tiledMap.getLayers().get("boss").getObjects();
	        for(int i = 0; i < bosses.getCount(); i++) {
	        	MapProperties prop4 = bosses.get(i).getProperties();
	        	bossSpawns.add(new Hint(prop4.get("x", float.class), prop4.get("y", float.class), prop4.get("type", String.class)));
	        }
	        
	        MapObjects luas = tiledMap.getLayers().get("lua").getObjects();
	        for(int i = 0; i < luas.getCount(); i++) {
	        	MapProperties prop5 = luas.get(i).getProperties();
	        	luaSpawns.add(new Hint(prop5.get("x", float.class), prop5.get("y", float.class), ""));
	        }
		}
		
		// Player
		addActor(mapLogic.getPlayer());
		// The player's text layer is added right after the player, so it draws over the player.
		addActor(mapLogic.getPlayer().getTextLayer());
		
		// Hero layer
		addActor(heroLayer);
		
		// Setup state
		GameState.stage = 0;
		GameState.combo = 0;
	}

	@Override
	public final void act(float delta) {
		// Actors update first, so the checks below see positions after this frame's movement.
		super.act(delta);
		
		// In BEGINER, play starts only when a TRAILER or VOICE dialog reports that it has
		// finished; any other dialog state keeps waiting.
		if(gameFlow.getState() == BattleScreen.BattleState.BEGINER) {
			if(dialogs.getState() == DialogBox.DialogState.TRAILER) {
				if(dialogs.isFinished()) {
					gameFlow.setState(BattleScreen.BattleState.STARTED);
				}
			} else if (dialogs.getState() == DialogBox.DialogState.VOICE) {
				if(dialogs.isFinished()) {
					gameFlow.setState(BattleScreen.BattleState.STARTED);
				}
			}
		} else if(gameFlow.getState() == BattleScreen.BattleState.STARTED) {
			if(mapLogic != null) {
				// Once finished is set, no further checks run, so the win or lose dialog is shown
				// only once.
				if(!finished) {
					// Player
					if(mapLogic.getPlayer() != null) {
						// Pickups are checked only while the item layer has children.
						if(itemLayer.getChildren().size > 0) {
							mapLogic.getPlayer().collectPickups(itemLayer);
						}
						// In each STARTED frame, the collision, rock and fire trap handlers run in
						// this order on the layers shown.
						mapLogic.getPlayer().handleCollisions(monsterLayer, bossLayer, skillLayer);
						mapLogic.getPlayer().handleRockHits(heroLayer, bossLayer, monsterLayer);
						mapLogic.getPlayer().handleFireTrapHits(luaLayer);
					}
					
					// Check boss progress
					if(GameState.combo == bossSpawns.size) {
						// Trigger event
						if(GameState.stage == 1) {
							finished = true;
							GameState.combo = 0;
							GameState.stage = 0;
							gameFlow.showWinDialog();
						}
					}
					
					// Check status
					if(GameState.lives == 0) {
						// Delay
						frameCount++;
						
						// About 100 act calls after lives reach 0, the lose dialog opens; the
						// counter is reset for the next use.
						if(frameCount == 100) {
							// Reset state
							GameState.combo = 0;
							GameState.stage = 0;
							frameCount = 0;
							
							// Trigger event
							finished = true;
							
							// Next phase
							gameFlow.showLoseDialog();
						}
					}
				}
			}
		}
	}

	@Override
	public final void draw() {
		// Camera follow. Horizontally, the centre is the player's x clamped to 640 through
		// mapPixelWidth - 640, so the view stays inside the map's left and right edges; with a
		// 4000 px map, x 3500 gives 3360. Vertically, the centre is 400 until y reaches 266 and y
		// + 134 after that, which keeps the player 266 px above the bottom of the view; for
		// example y 500 gives centre 634 and bottom edge 234.
		if(mapLogic.getPlayer() != null) {
	    	float x = mapLogic.getPlayer().getX();
	    	float y = mapLogic.getPlayer().getY();

	    	if (x <= 640) {
	            if (y < 266) {
	            	camera.position.x = 640;
	                camera.position.y = 400;
	            } else {
	            	camera.position.x = 640;
	                camera.position.y = (y - 266) + 400;
	            }
	    		
	    	} else if (x > (mapPixelWidth - 640)) {
	    		if (y < 266) {
	            	camera.position.x = (mapPixelWidth - 640);
	                camera.position.y = 400;
	            } else {
	            	camera.position.x = (mapPixelWidth - 640);
	                camera.position.y = (y - 266) + 400;
	            }
	    		
	    	} else {
	    		// Above mapPixelHeight - 400, the same x and the same y rule apply as below it.
	    		if (y > (mapPixelHeight - 400)) {
	            	if (y < 266) {
		            	camera.position.x = x;
		                camera.position.y = 400;
		            } else {
		            	camera.position.x = x;
		                camera.position.y = (y - 266) + 400;
		            }
	            } else {
	            	if (y > 266) {
	                    camera.position.x = x;
	                    camera.position.y = (y - 266) + 400;
	                    camera.position.z = 0;
	                } else {
	                    camera.position.x = x;
	                    camera.position.y = 400;
	                    camera.position.z = 0;
	                }
	            }
	    	}
	    	// Horizontal limits: left of 40 px, the player is put back at x 40, tile column 1;
	    	// past mapPixelWidth - 80, it is put back at that x, tile column mapWidth - 2. The row
	    	// is y / 40 truncated, so y 130 gives row 3. With 40 px tiles, 40 / 40 = 1 and
	    	// (mapPixelWidth - 80) / 40 = mapWidth - 2.
	    	if(x < 40) {
	    		// map left
	    		int xx = 1;
	    		int yy = (int) (mapLogic.getPlayer().getY()/40);
	    		mapLogic.getPlayer().setLocation(new Vector2(xx, yy));
	    		mapLogic.getPlayer().setPosition(40, mapLogic.getPlayer().getY());
	    	} else if (x > mapPixelWidth - 80) {
	    		// map right
	    		int xx = mapWidth-2;
	    		int yy = (int) (mapLogic.getPlayer().getY()/40);
	    		mapLogic.getPlayer().setLocation(new Vector2(xx, yy));
	    		mapLogic.getPlayer().setPosition(mapPixelWidth - 80, mapLogic.getPlayer().getY());
	    	}
	    	
	    	// Spawn objects near the player
			if(gameFlow.getState() == BattleScreen.BattleState.STARTED) {
				// Add monster
		        if(monsterSpawns != null && monsterSpawns.size > 0) {
		        	// Spawning runs in draw, and only in STARTED. A point is used when its x lies
		        	// in (x - 640, x + 1280) and its y in (y - 213, y + 213), since 640 / 3 is
		        	// integer division. With the player at 1000, 300 that range is x 360 to 2280
		        	// and y 87 to 513.
		        	for(int i = 0; i < monsterSpawns.size; i++) {
		        		if(monsterSpawns.get(i).selected == false) {
		        			if(monsterSpawns.get(i).x > x - 640 && monsterSpawns.get(i).x < (x + 640 * 2)
		        					&& monsterSpawns.get(i).y > y - 640 / 3 && monsterSpawns.get(i).y < (y + 640 / 3)) {
		        				monsterSpawns.get(i).selected = true;
		        				// The monster kind comes from a dice roll through GameState. The
		        				// enemy also receives the skill layer, the player's hit effects,
		        				// and spawn x minus 200 and plus 200 as its last two arguments,
		        				// then gets a random speed multiplier.
		        				Enemy.MonsterType type = GameState.getMonsterType(GameState.rollDice());
		        				Enemy enemy = new Enemy(skillLayer, mapLogic.getPlayer().getHitEffects(),
		        						GameState.getMonsterFrames(type), monsterSpawns.get(i).x - 200, monsterSpawns.get(i).x + 200);
		        				enemy.setPosition(monsterSpawns.get(i).x, monsterSpawns.get(i).y);
		        				enemy.setSpeed(GameState.randomMultiplier());
		        				monsterLayer.addActor(enemy);
		        			}
		        		}
		        	}
		        }
		        
		        // Add xu
		        if(xuSpawns != null && xuSpawns.size > 0) {
		        	for(int i = 0; i < xuSpawns.size; i++) {
		        		if(xuSpawns.get(i).selected == false) {
		        			if(xuSpawns.get(i).x > x - 640 && xuSpawns.get(i).x < (x + 640 * 2)
		        					&& xuSpawns.get(i).y > y - 640 / 3 && xuSpawns.get(i).y < (y + 640 / 3)) {
		        				xuSpawns.get(i).selected = true;
		        				// Xu item
								TextureAtlas.AtlasRegion r = MainGame.getInstance().playAtlas.findRegion("ic_xu");
								ScoreItem item = new ScoreItem(r, xuSpawns.get(i).text);
								item.setPosition(xuSpawns.get(i).x, xuSpawns.get(i).y);
								itemLayer.addActor(item);
		        			}
		        		}
		        	}
		        }
		        
		        // Add another item
		        if(itemSpawns != null && itemSpawns.size > 0) {
		        	for(int i = 0; i < itemSpawns.size; i++) {
		        		if(itemSpawns.get(i).selected == false) {
		        			// Items use a taller vertical window, from y - 640 to y + 640.
		        			if(itemSpawns.get(i).x > x - 640 && itemSpawns.get(i).x < (x + 640 * 2)
		        					&& itemSpawns.get(i).y > y - 640 && itemSpawns.get(i).y < (y + 640)) {
		        				itemSpawns.get(i).selected = true;
		        				// The point value derived from the type text picks the region:
		        				// 1000 uses a random kc region, 3000 icon_set, 4000 icon_key, 5000
		        				// mana and 7000 blood1. Any other value still marks the point
		        				// selected but adds nothing, so that point never spawns.
		        				int value = ScoreItem.pointsFor(itemSpawns.get(i).text);
		        				
		        				System.out.println("Typer: " + value);
		        				switch (value) {
								case 1000:
									int indx = RandomUtil.randomInt(1, 4);
									TextureAtlas.AtlasRegion r = MainGame.getInstance().playAtlas.findRegion("kc" + indx);
									ScoreItem item1 = new ScoreItem(r, itemSpawns.get(i).text);
									item1.setPosition(itemSpawns.get(i).x, itemSpawns.get(i).y);
									itemLayer.addActor(item1);
									break;
								case 3000:
									TextureAtlas.AtlasRegion r2 = MainGame.getInstance().playAtlas.findRegion("icon_set");
									ScoreItem item2 = new ScoreItem(r2, itemSpawns.get(i).text);
									item2.setPosition(itemSpawns.get(i).x, itemSpawns.get(i).y);
									itemLayer.addActor(item2);
									break;
								case 4000:
									//  1 chia khoa
									System.out.println("Key : " + itemSpawns.get(i).text);
									TextureAtlas.AtlasRegion r3 = MainGame.getInstance().playAtlas.findRegion("icon_key");
									ScoreItem item3 = new ScoreItem(r3, itemSpawns.get(i).text);
									item3.setPosition(itemSpawns.get(i).x, itemSpawns.get(i).y);
									itemLayer.addActor(item3);
									break;
								case 5000:
									//  1 mana
									TextureAtlas.AtlasRegion r5 = MainGame.getInstance().playAtlas.findRegion("mana");
									ScoreItem item5 = new ScoreItem(r5, itemSpawns.get(i).text);
									item5.setPosition(itemSpawns.get(i).x, itemSpawns.get(i).y);
									itemLayer.addActor(item5);
									break;
								case 7000:
									//  1 mau
									TextureAtlas.AtlasRegion r7 = MainGame.getInstance().playAtlas.findRegion("blood1");
									ScoreItem item7 = new ScoreItem(r7, itemSpawns.get(i).text);
									item7.setPosition(itemSpawns.get(i).x, itemSpawns.get(i).y);
									itemLayer.addActor(item7);
									break;
								default:
									break;
								}
		        			}
		        		}
		        	}
		        }
		        
		        // Add Boss
		        spawnBosses(x, y);
		        
		        // Add lua
		        spawnLua(x, y);
			}
	    }		
		
		// The camera is updated after it moves and before setView, so tiles and actors use this
		// frame's position. The map is rendered before super.draw, so actors appear over the
		// tiles.
		camera.update();
		mapRenderer.setView(camera);
		mapRenderer.render();
		
		// Draw
		super.draw();
	}
	
	private final void spawnBosses(float x, float y) {
        // Boss points use the same window as monsters. Each Monster gets the player's hit effects,
        // the skill layer and the hint's type text. The number of these points is what the win
        // check in act compares combo to.
        if(bossSpawns == null || bossSpawns.size <= 0) {
        	return;
        }
        
		if(bossSpawns != null && bossSpawns.size > 0) {
        	for(int i = 0; i < bossSpawns.size; i++) {
        		if(bossSpawns.get(i).selected == false) {
        			if(bossSpawns.get(i).x > x - 640 && bossSpawns.get(i).x < (x + 640 * 2)
        					&& bossSpawns.get(i).y > y - 640 / 3 && bossSpawns.get(i).y < (y + 640 / 3)) {
        				bossSpawns.get(i).selected = true;
        				Monster boss = new Monster(mapLogic.getPlayer().getHitEffects(), skillLayer, bossSpawns.get(i).text);
    					boss.setPosition(bossSpawns.get(i).x, bossSpawns.get(i).y);
    					bossLayer.addActor(boss);
        			}
        		}
        	}
        }
	}

	private final void spawnLua(float x, float y) {
        // Fire trap points use the same window and add a DongluaSprite to luaLayer, which the
        // player's fire trap handler reads in act.
        if(luaSpawns == null || luaSpawns.size <= 0) {
        	return;
        }
        
		if(luaSpawns != null && luaSpawns.size > 0) {
        	for(int i = 0; i < luaSpawns.size; i++) {
        		if(luaSpawns.get(i).selected == false) {
        			if(luaSpawns.get(i).x > x - 640 && luaSpawns.get(i).x < (x + 640 * 2)
        					&& luaSpawns.get(i).y > y - 640 / 3 && luaSpawns.get(i).y < (y + 640 / 3)) {
        				luaSpawns.get(i).selected = true;
        				DongluaSprite lua = new DongluaSprite();
    					lua.setPosition(luaSpawns.get(i).x, luaSpawns.get(i).y);
    					luaLayer.addActor(lua);
        			}
        		}
        	}
        }
	}
	
	/**
	 * Gives other code the GameWorld that owns the player.
	 */
	public final GameWorld getMapLogic() {
		return mapLogic;
	}

	/**
	 * This screen never adds actors to heroLayer; it passes the layer to the player's rock handler
	 * and exposes it to other code.
	 */
	public final Group getHeroLayer() {
		return heroLayer;
	}
}

/*
 * Runs the shop: four item slots in a two-by-two grid, a detail panel showing the selected item's
 * icon, label, description and price, and a money label read from GameState.timeLimit. Selecting a
 * slot reaches onSelect, which swaps the icon and pulls the matching GameState.skills entry into
 * the panel. The shop button sums what the slots hold and, if affordable, opens or toggles a
 * ConfirmDialog that slides in from the top. Its OK adds each slot's quantity to a GameState stat
 * and saves the reduced money; OK and cancel both leave through goOn, whose target depends on the
 * type given to the constructor.
 */
package app.screen;

import app.scene.BattleScreen;
import app.core.MainGame;
import app.data.GameState;
import app.data.ScorePrefs;
import app.audio.SoundManager;
import app.model.Item;
import app.base.Actionable;
import app.base.ItemEventListener;
import app.base.OverlayGroup;
import app.base.PurchaseListener;
import app.hud.BlinkButton;
import app.hud.RegionGroup;
import app.hud.ShopItem;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class ShopScreen extends BaseStage implements PurchaseListener, ItemEventListener {

	private ShopItem gasSlot;
	private ShopItem bloodSlot;
	private ShopItem manaSlot;
	
	private ShopItem playSlot;

	private BlinkButton backButton;
	private BlinkButton shopButton;

	private Image iconImage;
	private Label valueLabel;
	private Label descriptionLabel;

	private Label priceLabel;

	private Label moneyLabel;

	private ConfirmDialog confirmDialog;

	private BlinkButton nextButton;

	private Label priceTitleLabel;

	private Skin skin = MainGame.getInstance().uiSkin;
	
	/**
	 * Destination code for goOn; only 1000, 2000, 3000 and 4000 lead anywhere, and any other value
	 * makes goOn do nothing.
	 */
	private int itemType;
	
	public ShopScreen(int  type) {
		this.itemType = type;
		
		RegionGroup background = new RegionGroup(MainGame.getInstance().bgAtlas.findRegion("bg"));
		Image dialogBackground = new Image(MainGame.getInstance().nvAtlas.findRegion("bg_dialog"));
	      dialogBackground.setPosition(0, 60);

	      backButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_back"));

	      backButton.setPosition(30, 680);

	      shopButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_shop_menu"));

	      shopButton.setPosition(900, 30);
	      
	      nextButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_next_shop"));

	      nextButton.setPosition(1080, 20);

	      shopButton.setListener(this);

	      backButton.setListener(this);
	      
	      nextButton.setListener(this);

	      // Each slot gets this screen as its PurchaseListener and its type constant, the same
	      // codes onSelect and setIcon compare against.
	      bloodSlot = new ShopItem(this, skin, MainGame.getInstance().nvAtlas.findRegion("ic_blood"), ShopScreen.BLOOD);
	      manaSlot = new ShopItem(this, skin, MainGame.getInstance().nvAtlas.findRegion("ic_mana"), ShopScreen.MANA);
	      gasSlot = new ShopItem(this, skin, MainGame.getInstance().nvAtlas.findRegion("ic_gas"), ShopScreen.GAS);
	      playSlot = new ShopItem(this, skin, MainGame.getInstance().nvAtlas.findRegion("ic_play"), ShopScreen.LIVE);

	      bloodSlot.setPosition(150, 360);

	      manaSlot.setPosition(450, 360);

	      gasSlot.setPosition(150, 80);

	      playSlot.setPosition(450, 80);

	      iconImage = new Image(MainGame.getInstance().nvAtlas.findRegion("ic_blood"));
	      iconImage.setPosition(800, 480);

	      moneyLabel = new Label("", skin);
	      moneyLabel.setPosition(1100, 670);
	      moneyLabel.setColor(Color.WHITE);
	      // Set once here; money is not refreshed after a purchase, because every release on the
	      // confirm dialog leaves the screen through goOn.
	      moneyLabel.setText(GameState.timeLimit + "$");

	      valueLabel = new Label("", skin);
	      valueLabel.setPosition(950, 550);
	      valueLabel.setColor(Color.YELLOW);

	      descriptionLabel = new Label("", skin);
	      descriptionLabel.setWidth(450);
	      descriptionLabel.setWrap(true);
	      
	      // The label is as wide as the pane so wrapped text fits it, and text taller than 250
	      // units scrolls.
	      ScrollPane scrollPane = new ScrollPane(descriptionLabel);
	      scrollPane.setPosition(680, 250);
	      scrollPane.setSize(450, 250);
	      
	      priceTitleLabel = new Label("Price", skin);
	      priceTitleLabel.setPosition(680, 200);
	      priceTitleLabel.setColor(Color.YELLOW);
	      
	      priceLabel = new Label("", skin);
	      
	      priceLabel.setPosition(1100, 200);
	      priceLabel.setColor(Color.YELLOW);

	      addActor(background);
	      addActor(dialogBackground);

	      addActor(backButton);

	      addActor(shopButton);
	      addActor(nextButton);

	      addActor(bloodSlot);
	  
	      addActor(gasSlot);
	   
	      addActor(playSlot);
	     
	      addActor(manaSlot);

	      addActor(iconImage);
	      addActor(moneyLabel);
	      addActor(valueLabel);
	      addActor(scrollPane);
	      addActor(priceTitleLabel);
	      addActor(priceLabel);
	      // Starts on the blood slot, matching onSelect(BLOOD); GameState.skills must hold at
	      // least four entries, since onSelect reads indexes 0 to 3.
	      updateInfo(GameState.skills.get(0), bloodSlot);
	      setIcon(BLOOD);
	}

	private void updateInfo(Item item, ShopItem slot) {
		valueLabel.setText("" + item.label);
		descriptionLabel.setText("" + item.description);
		priceLabel.setText(slot.getPrice() + "$");
	}

	/**
	 * Only the four type codes change the picture; any other value keeps the current icon.
	 */
	private void setIcon(int type) {
		if (type == BLOOD) {
			iconImage.setDrawable(new TextureRegionDrawable(MainGame.getInstance().nvAtlas.findRegion("ic_blood")));
		} else if (type == MANA) {
			iconImage.setDrawable(new TextureRegionDrawable(MainGame.getInstance().nvAtlas.findRegion("ic_mana")));
		} else if (type == GAS) {
			iconImage.setDrawable(new TextureRegionDrawable(MainGame.getInstance().nvAtlas.findRegion("ic_gas")));
		} else if (type == LIVE) {
			iconImage.setDrawable(new TextureRegionDrawable(MainGame.getInstance().nvAtlas.findRegion("ic_play")));
		}
	}

	@Override
	public void onPressed(Actionable slot) {
	}

	@Override
	public void onReleased(Actionable slot) {
		// Plays for every release, including back and next.
		SoundManager.getInstance().playSound(9);
		if (slot == backButton) {
			MainGame.getInstance().setScreen(new MenuScreen());
		} else if (slot == shopButton) {
			// Example: slot totals 300, 0, 200 and 0 give 500; with 400 money that exceeds the
			// limit, so no dialog opens and only getCallback is called.
			int totalCost = bloodSlot.getTotal() + gasSlot.getTotal() + playSlot.getTotal() + manaSlot.getTotal();
			if (totalCost > GameState.timeLimit) {
				MainGame.getInstance().getCallback();
			} else {
		        // Made on the first affordable press and then reused; it starts centred
		        // horizontally at y 800, the top edge of the world, with its origin at its
		        // horizontal centre.
		        if (confirmDialog == null) {
		          confirmDialog = new ConfirmDialog(skin, totalCost);
		          confirmDialog.setPosition(640 - confirmDialog.getWidth() / 2, 800);
		          confirmDialog.show();
		          confirmDialog.setOriginX(confirmDialog.getWidth() / 2);
		          confirmDialog.showCost(totalCost);
			      addActor(confirmDialog);
		        } else {
		          // Later presses toggle: a hidden dialog gets the new cost and is put back at the
		          // top before showing, and a shown one is hidden.
		          if (!confirmDialog.isShown()) {
		            confirmDialog.showCost(totalCost);
		            confirmDialog.setPosition(640 - confirmDialog.getWidth() / 2, 800);
		            confirmDialog.show();
		          }
		          else confirmDialog.hide();
		        }
		        // Runs after every branch above: the instant move pins the current spot, then the
		        // dialog slides over one second to the screen centre; for a 500 by 250 dialog that
		        // is 390, 275.
		        confirmDialog.addAction(Actions.sequence(Actions.moveTo(confirmDialog.getX(), confirmDialog.getY()), Actions.moveTo(640 - confirmDialog.getWidth() / 2, 400 - confirmDialog.getHeight() / 2, 1)));
			}
		}else if (slot == nextButton) {
			goOn();
		}
	}

	/**
	 * Leaves the shop by its type.
	 */
	private void goOn() {
		if(itemType == 1000){
			MainGame.getInstance().setScreen(new LevelSelectScreen());
		}else if(itemType == 2000){
			// Pre-increment: level 3 becomes 4, which is saved and then started.
			ScorePrefs.saveLevel(++GameState.level);
			MainGame.getInstance().setScreen(new BattleScreen(GameState.level));
		}else if(itemType == 3000){
			MainGame.getInstance().setScreen(new LevelSelectScreen());
		}else if(itemType == 4000){
			MainGame.getInstance().setScreen(new LevelSelectScreen());
		}
	}
	/**
	 * The slot types, in the order of GameState.skills: Blood, Mana, Gas, Live. These values
	 * double as itemType codes passed to the constructor.
	 */
	public static final int BLOOD = 1000;
	public static final int MANA = 2000;
	public static final int GAS = 3000;
	public static final int LIVE = 4000;
	
	@Override
	public void onSelect(int type) {
		setIcon(type);
		if (type == BLOOD)
			updateInfo(GameState.skills.get(0), bloodSlot);		
		else if (type == MANA)
			updateInfo(GameState.skills.get(1), manaSlot);		
		else if (type == GAS)
			updateInfo(GameState.skills.get(2), gasSlot);
		else if (type == LIVE)
			updateInfo(GameState.skills.get(3), playSlot);

	}

	/**
	 * An inner class, so it can read the outer slots and call the outer goOn.
	 */
	private final class ConfirmDialog extends OverlayGroup implements ItemEventListener {

		private BlinkButton okButton;
		private BlinkButton cancelButton;
		private Label messageLabel;

		public ConfirmDialog(Skin skin, int totalCost) {

			Image alertImage = new Image(MainGame.getInstance().nvAtlas.findRegion("alert_be"));

			cancelButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("cannel_dia"));

			okButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("ok"));

			messageLabel = new Label("N\u1ed9i dung", skin);
			Label titleLabel = new Label("Mesenger", skin);

		    messageLabel.setWidth(400);
		    messageLabel.setFontScale(0.8f);
		    messageLabel.setWrap(true);
		    
		    // Replaces the placeholder text at once. messageLabel must already exist here.
		    this.showCost(totalCost);
		    
			alertImage.setPosition(0, 0);

			cancelButton.setPosition(240, 15);

			okButton.setPosition(20, 15);

			messageLabel.setPosition(20, 100);
			titleLabel.setPosition(alertImage.getWidth() / 2 - 50, 180);

			cancelButton.setListener(this);

			okButton.setListener(this);

			addActor(alertImage);
			addActor(titleLabel);
			addActor(cancelButton);
			addActor(okButton);
			addActor(messageLabel);
			// Sizing to the alert image gives the outer screen a real width and height to centre
			// the dialog with.
			this.setSize(alertImage.getWidth(), alertImage.getHeight());
		}

		public void showCost(int totalCost) {
			String message = "You spend " + totalCost + "$ to buy items. Do you want to buy it?";
			messageLabel.setText("" + message);
		}

		@Override
		public void onPressed(Actionable slot) {
		}

		@Override
		public void onReleased(Actionable slot) {
			SoundManager.getInstance().playSound(9);
			// The cost is summed again from the slots at press time, not taken from the shown
			// message; slots with no quantity add nothing.
			int totalCost = 0;
			if (slot == cancelButton) {
				// Cancel only hides the dialog and changes no stats.
				this.setVisible(false);
			} else if (slot == okButton) {
				// Blood raises maxLives, mana raises health, gas raises power and play raises
				// lives, each by that slot's quantity.
				if (bloodSlot.getQuantity() > 0) {
					totalCost += bloodSlot.getTotal();
					GameState.maxLives += bloodSlot.getQuantity();
				}
				if (manaSlot.getQuantity() > 0) {
					totalCost += manaSlot.getTotal();
					GameState.health += manaSlot.getQuantity();
				}
				if (gasSlot.getQuantity() > 0) { 
					totalCost += gasSlot.getTotal();
					GameState.power += gasSlot.getQuantity();
				}
				if (playSlot.getQuantity() > 0) {
					totalCost += playSlot.getTotal();
					GameState.lives += playSlot.getQuantity();
				}
				
				// The compound assignment stores the new money before saving it: 1000 minus a 500
				// cost leaves 500 in GameState.timeLimit and in the saved score.
				ScorePrefs.saveScore(GameState.timeLimit -= totalCost);
			}
			
			// Leaves the shop whether or not anything was bought
			goOn();
		}
	}
}

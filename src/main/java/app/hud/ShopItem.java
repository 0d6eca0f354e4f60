/*
 * Shop tile that lets the player pick a quantity of one item type and confirm it. The constructor
 * picks a random price for the type, lays out the background, the price and quantity labels and
 * three BlinkButtons, and registers itself as the listener of all three. onReleased then either
 * changes the quantity or reports the confirm to the PurchaseListener. getTotal gives price times
 * quantity.
 */
package app.hud;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import app.base.Actionable;
import app.base.ItemEventListener;
import app.base.PurchaseListener;
import app.core.MainGame;
import app.data.RandomUtil;
import app.screen.ShopScreen;

/**
 * Shop tile with a price, a quantity stepper and a confirm button; it reacts to its own buttons on
 * release, through onReleased.
 */
public final class ShopItem extends Group implements ItemEventListener {

    private int price = 0;
    private int quantity = 0;
    private PurchaseListener listener;
    private BlinkButton confirmButton;
    private Label priceLabel;
    private Label quantityLabel;
    private BlinkButton plusButton;
    private BlinkButton minusButton;
    /**
     * One of the ShopScreen type constants; it chooses the price range and is passed back to the
     * listener on confirm.
     */
    private int itemType;

    public ShopItem(PurchaseListener listener, Skin skin, TextureRegion finishedTextureRegion, int itemType) {
        this.listener = listener;
        this.itemType = itemType;
        confirmButton = new BlinkButton(finishedTextureRegion);
        Image item = new Image(MainGame.getInstance().nvAtlas.findRegion("bg_item"));

        // price range depends on the item type
        switch (itemType) {
            // A type that matches none of the cases leaves price at 0, so the tile shows $0 and
            // getTotal returns 0.
            case ShopScreen.BLOOD:
                price = RandomUtil.randomInt(300, 700);
                break;
            case ShopScreen.MANA:
                price = RandomUtil.randomInt(100, 250);
                break;
            case ShopScreen.GAS:
                price = RandomUtil.randomInt(600, 900);
                break;
            case ShopScreen.LIVE:
                price = RandomUtil.randomInt(800, 1200);
                break;
        }

        priceLabel = new Label("", skin);
        quantityLabel = new Label("", skin);
        priceLabel.setText("$" + price);
        quantityLabel.setText("" + quantity);
        plusButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_cong"));
        minusButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_tru"));
        // Positions are relative to the tile. The confirm button and the background are centred on
        // x 50, while the minus button sits left of the tile's 100 by 100 bounds at x -55.
        confirmButton.setPosition(50 - confirmButton.getWidth() / 2, 140);
        item.setPosition(50 - item.getWidth() / 2, 0);
        priceLabel.setPosition(5, 100);
        plusButton.setPosition(100, 10);
        minusButton.setPosition(-55, 10);
        quantityLabel.setPosition(30, 50);

        addActor(item);
        addActor(confirmButton);
        addActor(priceLabel);
        addActor(plusButton);
        addActor(minusButton);
        addActor(quantityLabel);
        setSize(100, 100);

        // Registering this group on all three buttons routes their releases to onReleased, which
        // tells the buttons apart by identity.
        confirmButton.setListener(this);
        plusButton.setListener(this);
        minusButton.setListener(this);
    }

    @Override
    public final void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    public final int getPrice() {
        return price;
    }

    /**
     * With price 450 and quantity 3 this returns 1350.
     */
    public final int getTotal() {
        return price * quantity;
    }

    public final int getQuantity() {
        System.out.println("number: " + quantity);
        return quantity;
    }

    @Override
    public final void onPressed(Actionable actionable) {

    }

    @Override
    public final void onReleased(Actionable actionable) {
        // Confirm passes only the item type to the listener, which must be non-null, and leaves
        // quantity unchanged.
        if (actionable == confirmButton) {
            listener.onSelect(itemType);
        } else if (actionable == plusButton) {
            // Quantity is held between 0 and 10: at 10 a plus release keeps 10, and at 0 a minus
            // release keeps 0.
            if (quantity < 10) {
                quantity++;
            } else {
                quantity = 10;
            }
        } else if (actionable == minusButton) {
            if (quantity > 0)
                quantity--;
            else
                quantity = 0;
        }

        // The label is refreshed after every release, including a confirm release.
        quantityLabel.setText("" + quantity);
    }
}

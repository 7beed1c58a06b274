/*
 * Shows a full-screen bonus overlay with a pulsing gold icon and the awarded amount, then animates
 * the icon away when it is tapped. show fills in the amount and makes the panel, overlay and icon
 * group visible. It also attaches the click listener and starts an endless pulse. A tap calls
 * dismiss, which hides the overlay, detaches the listener, swaps the pulse for a drop-and-shrink
 * animation and ends in hideAction. hideAction hides the whole panel and refreshes the home
 * scene's chip bar from the player's stored gold. The context must be a HomeScene, because the
 * constructor casts it to one.
 */
package com.pelnetec.softgames.scene.home.actor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.base.BaseGameState;
import com.pelnetec.softgames.scene.home.HomeScene;
import com.pelnetec.support.gdx.builder.ActorBuilder;
import com.pelnetec.support.gdx.builder.GroupBuilder;
import com.pelnetec.support.gdx.builder.LabelBuilder;
import com.pelnetec.support.gdx.util.ActorSize;
import com.pelnetec.support.gdx.util.Palette;

public final class BonusPanel extends BaseGameState {

    /**
     * Used both to centre the icon group at construction and to reset its bounds in show, so the
     * two positions always match.
     */
    private static final ActorSize ICON_SIZE = new ActorSize(92, 92);

    HomeScene homeScene;

    Group overlay;
    Group bonusGroup;
    Label amountLabel;

    /**
     * Runs as the last step of the sequence started in dismiss. Clearing actions here removes that
     * finished sequence, so the next show starts from an empty action list.
     */
    private final Runnable hideAction = new Runnable() {
        @Override
        public void run() {
            setVisible(false);
            bonusGroup.clearActions();

            // Gold is read from the store only at this point, so the chip bar's total changes only
            // after the icon has finished its exit animation.
            homeScene.chipBar.setGolds(store.player.gold);
            sound.playCoins();
        }
    };

    private final ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            dismiss();
        }
    };

    /**
     * Builds two layers on this group. The overlay holds two full-screen backdrops, a centred
     * 200x200 image and two labels. bonusGroup holds the icon and the amount label. bonusGroup is
     * added after overlay, so it draws on top and can stay visible while overlay is hidden.
     */
    public BonusPanel(BaseGameContext context) {
        super(context);
        this.homeScene = (HomeScene) context;

        I18NBundle bundle = assets.getBundle("datas");
        assets.getAtlas("cm.atlas");
        TextureAtlas atlasS = assets.getAtlas("scense.atlas");

        overlay = new GroupBuilder()
                .parent(this)
                .bounds(0, 0, worldWidth, worldHeight)
                .build();

        new ActorBuilder()
                .parent(overlay)
                .bounds(0, 0, worldWidth, worldHeight)
                .build(assets.skin.getDrawable("transparent_light"));

        new ActorBuilder()
                .parent(overlay)
                .bounds(0, 0, worldWidth, worldHeight)
                .build(assets.getTexture("bngin_bg.png"));

        // Centred with (worldWidth - 200) / 2; with a world width of 800 this gives x = 300.
        new ActorBuilder()
                .parent(overlay)
                .bounds((worldWidth - 200) / 2, (worldHeight - 200) / 2, 200, 200)
                .build(assets.getTexture("gbn_blue.png"));

        // The title sits 55 units above the vertical centre, and the second label below sits 80
        // units under it, framing the icon.
        new LabelBuilder()
                .scene(scene)
                .parent(overlay)
                .bounds(0, worldHeight / 2 + 55, worldWidth, 40)
                .align(Align.center)
                .color(Color.WHITE)
                .build(bundle.get("BONUS"), 24);

        new LabelBuilder()
                .scene(scene)
                .parent(overlay)
                .bounds(0, worldHeight / 2 - 80, worldWidth, 35)
                .align(Align.center)
                .color(Color.WHITE)
                .build(bundle.get("GOLDS"), 14);

        // A centred origin makes the pulse and the exit shrink scale around the icon's middle, and
        // touch is enabled so the click listener receives taps.
        bonusGroup = new GroupBuilder()
                .parent(this)
                .bounds((worldWidth - ICON_SIZE.width) / 2, (worldHeight - ICON_SIZE.height) / 2, ICON_SIZE.width, ICON_SIZE.height)
                .originCenter().enableTouch()
                .build();


        new ActorBuilder().parent(bonusGroup)
                .bounds(0, 0, ICON_SIZE.width, ICON_SIZE.height)
                .build(atlasS.findRegion("bonus_gold"));

        // Covers the whole icon with centred text. It stays empty until show writes the bonus into
        // it.
        amountLabel = new LabelBuilder()
                .scene(scene)
                .parent(bonusGroup)
                .bounds(0, 0, ICON_SIZE.width, ICON_SIZE.height)
                .align(Align.center)
                .color(Palette.AMOUNT)
                .build("", 22);
    }

    /**
     * The listener is removed first, so further taps during the 0.4 s exit cannot restart it.
     * clearActions stops the forever pulse, which would otherwise keep overriding scaleTo. The
     * icon keeps its x, drops to y = 0 and shrinks to 0.2 scale.
     */
    public void dismiss() {
        overlay.setVisible(false);
        bonusGroup.removeListener(clickListener);
        bonusGroup.clearActions();
        bonusGroup.addAction(sequence(
                parallel(
                        moveTo(bonusGroup.getX(), 0, 0.4f),
                        scaleTo(0.2f, 0.2f, 0.4f),
                        fadeIn(0.4f)
                ),
                run(hideAction)));
    }

    /**
     * Scale and bounds are reset because a previous dismiss left the group at y = 0 and 0.2 scale.
     * With a world width of 800 and a 92-unit icon, x returns to 354.
     */
    public void show(long bonus) {
        amountLabel.setText(String.valueOf(bonus));

        setVisible(true);
        overlay.setVisible(true);
        bonusGroup.addListener(clickListener);
        bonusGroup.setVisible(true);
        bonusGroup.setScale(1);
        bonusGroup.setBounds((worldWidth - ICON_SIZE.width) / 2, (worldHeight - ICON_SIZE.height) / 2, ICON_SIZE.width, ICON_SIZE.height);
        // Scales 1 to 1.1 and back every second until dismiss clears it.
        bonusGroup.addAction(forever(sequence(scaleTo(1.1f, 1.1f, 0.5f), scaleTo(1, 1, 0.5f))));
    }

    /**
     * create must be called first, because every other method dereferences panel. build hides the
     * panel, so it stays invisible until show is called.
     */
    public static final class BonusPanelBuilder {
        BonusPanel panel;

        public BonusPanelBuilder setSize(float width, float height) {
            panel.setBounds(0, 0, width, height);
            return this;
        }

        public BonusPanelBuilder addTo(BaseGameContext context) {
            context.addToStage(panel);
            return this;
        }

        public BonusPanel build() {
            panel.setVisible(false);
            return panel;
        }

        public BonusPanelBuilder create(BaseGameContext context) {
            panel = new BonusPanel(context);
            return this;
        }
    }
}

/*
 * Builds the home screen's actors in create() and then serves as the button and visibility
 * listener for them, dispatching on the names given to the builders. Some names toggle a popup,
 * and the popups' own names save the store. Any actor turning invisible also saves the store. When
 * the scene is entered from the splash, it adds the start bonus to the player's gold and shows the
 * bonus panel.
 */
package com.pelnetec.softgames.scene.home;

import com.pelnetec.softgames.base.BaseGame;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.scene.home.actor.BonusPanel;
import com.pelnetec.softgames.scene.home.actor.ChipBar;
import com.pelnetec.softgames.scene.home.actor.GameBetPanel;
import com.pelnetec.softgames.scene.home.actor.GiftBar;
import com.pelnetec.softgames.scene.home.actor.HelpPopup;
import com.pelnetec.softgames.scene.home.actor.LevelListPanel;
import com.pelnetec.softgames.scene.home.actor.MenuButtonBar;
import com.pelnetec.softgames.scene.home.actor.MenuButtons;
import com.pelnetec.softgames.scene.home.actor.ProfileBar;
import com.pelnetec.softgames.scene.home.actor.ProfileInfo2;
import com.pelnetec.softgames.scene.home.actor.SettingsPopup;
import com.pelnetec.softgames.scene.home.actor.StorePopup;
import com.pelnetec.softgames.scene.home.actor.TitleBanner;
import com.pelnetec.support.gdx.util.ButtonListener;
import com.pelnetec.support.gdx.util.VisibilityListener;

/**
 * Home screen: title, menu buttons, top bar, profile, chip and gift bars, and the panels and
 * popups they open. Saves the store whenever a panel closes.
 */
public final class HomeScene extends BaseGameContext implements ButtonListener, VisibilityListener {

    /** Golds given when the game arrives from the splash. */
    static final long START_BONUS = 500;

    /**
     * The name of the previous scene. Only the value "splash" changes behaviour, in create(); the
     * play scene passes "play".
     */
    final String from;

    public ChipBar chipBar;
    public GameBetPanel betPanel;
    public LevelListPanel tableList;
    public SettingsPopup optionsPanel;
    public HelpPopup helpPanel;
    public ProfileBar profileBar;
    ProfileInfo2 statsCard;
    StorePopup storePopup;
    BonusPanel bonusPanel;

    /**
     * @param from the scene the game comes from ("splash" grants the start bonus)
     */
    public HomeScene(BaseGame game, String from) {
        // Only records the origin; no actor exists until create() runs.
        super(game);
        this.from = from;
    }

    @Override
    public void create() {
        super.create();
        // Actors are added in drawing order: later ones lie on top.
        new TitleBanner.Builder().create(this).addTo(this)
                .place((worldWidth - 150) / 2, worldHeight - 40 - 80);
        new MenuButtons.MenuButtonsBuilder().create(this).addTo(this)
                .setLayout(180, worldWidth);
        new MenuButtonBar.Builder().create(this).addTo(this)
                .place(worldHeight - 40, worldWidth);
        // The name "profile" is what onAction receives when this bar is tapped, so it must match
        // the case below.
        profileBar = new ProfileBar.Builder().create(this)
                .setName("profile")
                .setFrameSize()
                .bind(store.profile)
                .attachTo(this)
                .build(this);
        // Shows the gold held at this moment. The name "chips" routes taps to the store popup in
        // onAction.
        chipBar = new ChipBar.ChipBarBuilder().create(this)
                .positionRight()
                .setGolds(store.player.gold)
                .setName("chips")
                .addTo(this)
                .build(this);
        // Named "gift", which onAction has no case for, so taps on it do nothing in this scene.
        new GiftBar.GiftBarBuilder().create(this)
                .setX(337)
                .setGift(null)
                .setName("gift")
                .addTo(this)
                .build(this);
        // Starts off screen at y -170 and is toggled by the profile bar. Its name "stats" makes
        // its action save the store.
        statsCard = new ProfileInfo2.Builder().create(this)
                .setName("stats")
                .setY(-170)
                .setHiddenY(-170)
                .setDefaultPosition()
                .attachTo(this)
                .build(this);
        tableList = new LevelListPanel.Builder().create(this)
                .setSize(0, worldWidth, worldHeight)
                .center()
                .setVerticalOffset(0)
                .addTo(this)
                .setName("tables")
                .build(this);
        betPanel = new GameBetPanel.GameBetPanelBuilder().create(this)
                .setSize(worldWidth, worldHeight)
                .addTo(this)
                .build();
        // Starts at y = worldHeight, just above the top edge, so it is out of view until it is
        // moved.
        optionsPanel = new SettingsPopup.Builder().create(this)
                .setName("settings")
                .setSize(worldWidth, worldHeight)
                .setY(worldHeight)
                .center()
                .attachTo(this)
                .build(this);
        // Opened by the chip bar through onAction. Its name "store" makes its action save the
        // store.
        storePopup = new StorePopup.Builder().create(this)
                .setName("store")
                .setSize(worldHeight, worldWidth, worldHeight)
                .setY(worldHeight)
                .setDefaultPosition()
                .attachTo(this)
                .build(this);
        helpPanel = new HelpPopup.Builder().create(this)
                .setSize(worldWidth, worldHeight)
                .attachTo(this)
                .build();
        // Added last, so it lies above every other actor when it is shown.
        bonusPanel = new BonusPanel.BonusPanelBuilder().create(this)
                .setSize(worldWidth, worldHeight)
                .addTo(this)
                .build();

        // The chip bar already shows the old gold; collecting the bonus refreshes it.
        if ("splash".equals(from)) {
            // On a first launch, 5000 becomes 5500. This stays in memory until the next save, such
            // as when a popup hides or the app pauses.
            store.player.gold += START_BONUS;
            bonusPanel.show(START_BONUS);
        }
    }

    /**
     * Dispatches by actor name. Names with no case, such as "gift", are ignored.
     */
    @Override
    public void onAction(String name) {
        switch (name) {
            case "profile":
                statsCard.toggle();
                break;
            // Shows the coming-soon notice after every toggle, whether the popup opened or closed.
            case "chips":
                storePopup.toggle();
                storePopup.showComingSoon();
                break;
            case "stats":
            case "settings":
            case "store":
                // A popup has closed.
                store.save();
                break;
        }
    }

    /**
     * The tag is ignored: hiding any actor saves, and showing one saves nothing.
     */
    @Override
    public void onVisibilityChanged(String tag, boolean visible) {
        if (!visible) {
            store.save();
        }
    }
}

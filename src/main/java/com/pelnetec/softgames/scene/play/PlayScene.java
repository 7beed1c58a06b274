/*
 * Runs the card-table screen for one level. create loads assets, lays out the table, seat ring,
 * tray, sort and menu buttons and the menu and help popups. It then builds a PlayController with
 * this scene as listener and starts it. Button presses come back through onAction, which toggles
 * the menu or asks the controller to sort cards; back, back-press and pause events each call
 * AdStopManager.showAd. dispose frees the background texture and the controller the scene created.
 */
package com.pelnetec.softgames.scene.play;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Timer;
import com.core.adstop.AdStopManager;
import com.pelnetec.softgames.base.BaseGame;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.helper.ImageHelper;
import com.pelnetec.softgames.model.Level;
import com.pelnetec.softgames.scene.home.actor.HelpPopup;
import com.pelnetec.softgames.scene.play.actor.MenuPanelActor;
import com.pelnetec.softgames.scene.play.actor.SeatRingActor;
import com.pelnetec.softgames.scene.play.actor.TableTrayActor;
import com.pelnetec.softgames.scene.play.controller.PlayController;
import com.pelnetec.softgames.scene.play.listener.PlayListener;
import com.pelnetec.support.common.NumberFormatter;
import com.pelnetec.support.gdx.builder.ActorBuilder;
import com.pelnetec.support.gdx.util.ButtonListener;
import com.pelnetec.support.gdx.widget.ImageButton;

/**
 * Game screen.
 * 
 */
public final class PlayScene extends BaseGameContext implements
        PlayListener, ButtonListener {
    
    // Model
    public Level roomInfo;
    
    // Components
    public SeatRingActor seatActor;
    public PlayController controller;
    public TableTrayActor trayActor;
    public HelpPopup helpPanel;
    ImageButton menuButton;
    public MenuPanelActor menuPanel;
    ImageButton sortButton;
    private Timer timer;
    /**
     * This texture is made directly with new Texture rather than through assets, so dispose must
     * free it.
     */
    private Texture tableTexture;
    
    /**
     * Only stores the level; everything else is built in create, so the component fields stay null
     * until then.
     */
    public PlayScene(BaseGame game, Level roomInfo) {
        super(game);
        this.roomInfo = roomInfo;
    }
    
    @Override
    public void onBack() {
        // Back toggles the menu panel as well as showing an ad, while onBackPressed only shows the
        // ad.
        menuPanel.toggle();
        AdStopManager.showAd();
    }
    
    @Override
    public void onBackPressed() {
        AdStopManager.showAd();
    }
    
    @Override
    public void onPause() {
        AdStopManager.showAd();
    }

    @Override
    public void onAction(String name) {
        switch (name) {
            case "menu":
                menuPanel.toggle();
                AdStopManager.showAd();
                break;
            case "sort":
                controller.sortCards();
                break;
        }
        // The click sound plays after every action, including names not matched above.
        sound.playClick();
    }

    @Override
    public void create() {
        super.create();
        // Load assets
        assets.getBundle("datas");
        assets.getAtlas("cm.atlas");
        TextureAtlas mainAtlas = assets.getAtlas("sourcegi.atlas");
        // Background
        tableTexture = new Texture(Gdx.files.internal(assets.getImagePath()
                + roomInfo.number + ".jpg"));
        // The file name is the image path plus the level number, e.g. level 4 loads the path
        // followed by "4.jpg". The table image below is centred horizontally, and its bottom is at
        // y = 0.5 * (worldHeight - 60): with a world height of 480 that gives 210.
        addBackground(tableTexture);
        // Table image
        new ActorBuilder()
                .parent(this)
                .bounds(0.5f * (worldWidth - 250),
                        0.5f * (110 + (worldHeight - 50) - 120),
                                250, 120)
                .build(ImageHelper.findRegion(assets, roomInfo.tableType, "table"));
        // Seat ring
        this.seatActor = new SeatRingActor.Builder()
                .create(this)
                .addTo(this)
                .setSize(worldHeight - SeatRingActor.Size.height - 4,
                        SeatRingActor.Size.width, SeatRingActor.Size.height)
                .build();
        // Table tray
        this.trayActor = new TableTrayActor.Builder()
                .create(this)
                .addTo(this)
                .bounds(worldWidth - TableTrayActor.Size.width - 1,
                        worldHeight - TableTrayActor.Size.height - 1,
                        TableTrayActor.Size.width, TableTrayActor.Size.height)
                .build();
        // Sort and menu buttons
        this.sortButton = new ImageButton.Builder()
                .scene(this).parent(this).name("sort")
                .bounds(worldWidth - 36, 8, 28, 28)
                .image(mainAtlas.findRegion("sort_btn"))
                .build(this);
        // Sort and menu sit in the bottom corners with 8 px margins, each 28 square: sort at
        // worldWidth - 36 and menu at 8.
        this.menuButton = new ImageButton.Builder()
                .scene(this).parent(this).name("menu")
                .bounds(8, 8, 28, 28)
                .image(mainAtlas.findRegion("menu_btn"))
                .build(this);
                
        // The controller is built before the menu panel and help popup but only started after
        // them, so start runs with every actor of the scene in place.
        controller = new PlayController(this,
                store.settings, roomInfo);
        // The menu panel below is hidden just above the top edge (y = worldHeight) and shown
        // centred on both axes.
        controller.setListener(this);
        // Menu panel
        this.menuPanel = new MenuPanelActor.Builder()
                .create(this)
                .addTo(this)
                .setTag("menu")
                .size(MenuPanelActor.Builder.width, MenuPanelActor.Builder.height)
                .hiddenAt(0.5f * (worldWidth - MenuPanelActor.Builder.width),
                        worldHeight)
                .shownAt(0.5f * (worldWidth - MenuPanelActor.Builder.width),
                        0.5f * (worldHeight - MenuPanelActor.Builder.height))
                .build();
        this.helpPanel = new HelpPopup.Builder()
                .create(this)
                .attachTo(this)
                .setSize(worldWidth, worldHeight)
                .build();
        // Setup game
        controller.start();
        // The seat ring's amount is read from the table stake after start and abbreviated for
        // display.
        seatActor.setAmountText(NumberFormatter.abbreviate(controller.table.stake));
    }
    
    @Override
    public void dispose() {
        super.dispose();
        // The texture and controller are freed after the base dispose; the timer is stopped and
        // cleared only when one has been set.
        tableTexture.dispose();
        controller.dispose();
        if (timer != null) {
            timer.stop();
            timer.clear();
        }
    }
}

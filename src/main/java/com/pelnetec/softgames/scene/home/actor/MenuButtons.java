/*
 * A row of three menu buttons that report taps to onAction by name. Play picks a level and opens
 * the home scene's bet panel, tables toggles its table list, and watch asks AdColonyManager to
 * show a video. The context must be a HomeScene because the constructor casts it. The builder
 * creates the row, adds it to the stage and ends by giving it its bounds.
 */
package com.pelnetec.softgames.scene.home.actor;

import com.ads.adcolony.AdColonyManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.I18NBundle;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.base.BaseGameState;
import com.pelnetec.softgames.game.LevelTable;
import com.pelnetec.softgames.model.Level;
import com.pelnetec.softgames.scene.home.HomeScene;
import com.pelnetec.support.gdx.util.ButtonListener;
import com.pelnetec.support.gdx.widget.MenuButton;

import java.util.List;

public final class MenuButtons extends BaseGameState implements ButtonListener {
    HomeScene homeScene;

    MenuButton playButton, tableButton, watchButton;

    public MenuButtons(BaseGameContext context) {
        super(context);

        this.homeScene = (HomeScene) context;

        // Only the buttons receive touches, not the empty space of the 100-unit-high row.
        setTouchable(Touchable.childrenOnly);

        I18NBundle bundle = assets.getBundle("datas");
        TextureAtlas atlas = assets.getAtlas("scense.atlas");

        // The buttons sit at x = 175, 25 and 330. The tables button sits 5 units lower, and the
        // icon offsets differ per button.
        playButton = new MenuButton.Builder()
                .scene(scene)
                .parent(this)
                .name("play")
                .position(175, 0)

                .text(bundle.get("PLAY"))
                .showIcon().icon(atlas.findRegion("playnow")).centerIcon()
                .offsetY(-2)
                .build(this);

        tableButton = new MenuButton.Builder()
                .scene(scene)
                .parent(this)
                .name("table")
                .position(25, -5)

                .text(bundle.get("TABLES"))
                .showIcon().icon(atlas.findRegion("tables")).centerIcon()
                .offsetY(4)
                .build(this);

        watchButton = new MenuButton.Builder()
                .scene(scene)
                .parent(this)
                .name("watch")
                .position(330, 0)

                .text(bundle.get("WATCH"))
                .showIcon().icon(atlas.findRegion("store")).centerIcon()
                .build(this);
    }

    @Override
    public void onAction(String name) {

        switch (name) {
            case "play": {
                // Opens the bet panel with the highest enabled level the player can afford.
                GameBetPanel betPanel = homeScene.betPanel;
                // The list is scanned from its last entry backward, so the last entry that is
                // unlocked and whose minBet the player can cover wins. Example: unlocked minBets
                // 100, 1000 and 10000 with 5000 gold choose the 1000 entry. If none qualifies,
                // setConfig is never called and the panel stays as it was.
                List<Level> levels = LevelTable.buildLevelList(betPanel.store.player.level);
                for (int i = levels.size() - 1; i >= 0; i--) {
                    Level level = levels.get(i);
                    if (level.unlocked && betPanel.store.player.gold >= level.minBet) {
                        betPanel.setConfig(level);
                        break;
                    }
                }
                break;
            }
            case "table":
                homeScene.tableList.toggle();
                break;
            case "watch":
                // Only the video call is made; nothing here updates gold.
                AdColonyManager.showVideo();

                break;
        }
    }

    /**
     * create must run first. setLayout returns the MenuButtons itself, ending the chain, and fixes
     * x at 0 and the height at 100.
     */
    public static final class MenuButtonsBuilder {
        MenuButtons buttons;

        public MenuButtonsBuilder addTo(BaseGameContext context) {
            context.addToStage(buttons);
            return this;
        }

        public MenuButtons setLayout(float y, float width) {
            buttons.setBounds(0, y, width, 100);
            return buttons;
        }

        public MenuButtonsBuilder create(BaseGameContext context) {
            buttons = new MenuButtons(context);
            return this;
        }
    }
}

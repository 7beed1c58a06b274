/*
 * Starts a game with empty saved data, then checks that after the splash no asset is queued or
 * still loading, the card atlas has 52 card regions, and each main home widget is on the stage.
 */
package com.pelnetec.softgames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelnetec.softgames.scene.home.HomeScene;
import org.junit.jupiter.api.Test;

/** Job 1: the splash loads every asset, then the game moves on to the home scene. */
class StartTest {

    @Test
    void splashLoadsEveryAssetThenHomeSceneIsBuilt() {
        HomeScene home = TestGame.start(prefs -> { });

        assertEquals(0, home.assets.manager.getQueuedAssets());
        assertTrue(home.assets.manager.update());
        assertEquals(52, home.assets.getAtlas("cas_ginn.atlas").findRegions("card").size);
        for (Actor actor : new Actor[] {home.chipBar, home.betPanel, home.tableList, home.optionsPanel,
                home.helpPanel, home.profileBar}) {
            // Compares by identity among the root's direct children, so a widget nested inside
            // another group fails the check.
            assertTrue(home.getStage().getActors().contains(actor, true));
        }
    }
}

/*
 * Reaches the play scene the way a player does: it opens the bet panel from a fresh home scene,
 * sets the bet and taps gin. It then checks the deal, sorting, the menu, and the pause, resume and
 * dispose steps. Cards are read from the stage by their region name, so hands in the table model
 * are compared with what the player sees. Saving is checked by building a new UserDataStore after
 * a step and reading the values back.
 */
package com.pelnetec.softgames.scene.play;

import static com.pelnetec.softgames.TestGame.SETTLE;
import static com.pelnetec.softgames.TestGame.INPUT;
import static com.pelnetec.softgames.TestGame.LOG;
import static com.pelnetec.softgames.TestGame.SOUND;
import static com.pelnetec.softgames.TestGame.find;
import static com.pelnetec.softgames.TestGame.frames;
import static com.pelnetec.softgames.TestGame.home;
import static com.pelnetec.softgames.TestGame.pauseLifecycle;
import static com.pelnetec.softgames.TestGame.region;
import static com.pelnetec.softgames.TestGame.scene;
import static com.pelnetec.softgames.TestGame.showing;
import static com.pelnetec.softgames.TestGame.shows;
import static com.pelnetec.softgames.TestGame.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.pelnetec.softgames.game.UserDataStore;
import com.pelnetec.softgames.scene.play.controller.PlayController;
import com.pelnetec.softgames.scene.home.HomeScene;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

/** Jobs 15 to 18: a table, its hand and menu, and pausing and quitting the game. */
class PlayJobsTest {

    /** Plays gin at the table PLAY picks, with the given bet. */
    static PlayScene play(long bet) {
        HomeScene home = home(p -> { });
        Group root = home.getStage().getRoot();
        tap(root, "play");
        frames(home.game, SETTLE);
        // The slider is set before gin is tapped, so that value becomes the table's stake.
        find(home.betPanel, Slider.class).setValue(bet);
        tap(home.betPanel, "gin");
        return (PlayScene) scene(home.game);
    }

    /** The card indexes of the card images on the table, left to right. */
    static List<Integer> cardsShown(PlayScene play) {
        List<Actor> cards = new ArrayList<>();
        collectCards(play.getStage().getRoot(), cards);
        // Sorting by x gives left-to-right screen order, whatever order the images have in the
        // actor tree.
        cards.sort((a, b) -> Float.compare(a.getX(), b.getX()));
        List<Integer> indexes = new ArrayList<>();
        for (Actor card : cards) indexes.add(region(card).index);
        return indexes;
    }

    static void collectCards(Group group, List<Actor> cards) {
        for (Actor child : group.getChildren()) {
            // The region is checked for null first because some actors have none; groups are
            // searched recursively, so nested card images count.
            if (region(child) != null && region(child).name.equals("card")) cards.add(child);
            if (child instanceof Group) collectCards((Group) child, cards);
        }
    }

    @Test
    void tableShowsTheStakeAndDealsTenCardsToEachPlayer() {
        // A 1500 bet shows as 1.5K; each hand holds 10 cards and the deck 31, and the shown cards
        // match the player's hand in order.
        PlayScene play = play(1500);
        assertTrue(shows(play, "1.5K"));
        PlayController.Table table = play.controller.table;
        assertEquals(10, table.playerHand.size());
        assertEquals(10, table.opponentHand.size());
        assertEquals(31, table.deck.size());
        assertEquals(table.playerHand, cardsShown(play));
        for (String button : new String[] {"sort", "menu"}) {
            assertTrue(showing(play.getStage().getRoot().findActor(button)));
        }
    }

    @Test
    void sortOrdersTheHandBySuitThenRankAndLaysItOutAgain() {
        PlayScene play = play(500);
        // The expected order is the natural order of the card indexes, taken before the tap.
        List<Integer> sorted = new ArrayList<>(play.controller.table.playerHand);
        sorted.sort(null);
        clearInvocations(SOUND);
        tap(play.getStage().getRoot(), "sort");
        assertEquals(sorted, play.controller.table.playerHand);
        assertEquals(sorted, cardsShown(play));
        verify(SOUND).play();
    }

    @Test
    void menuSlidesInAndOutOpensHelpAndLeavesForHome() {
        PlayScene play = play(500);
        clearInvocations(LOG);
        // Opening the menu logs an interstitial line tagged AdStopManager; ESCAPE closes the menu,
        // and a second ESCAPE opens it again for the help tap.
        tap(play.getStage().getRoot(), "menu");
        frames(play.game, SETTLE);
        assertTrue(showing(play.menuPanel));
        verify(LOG).log(eq("AdStopManager"), contains("interstitial"));
        play.getStage().keyDown(Input.Keys.ESCAPE);
        frames(play.game, SETTLE);
        assertFalse(play.menuPanel.isVisible());

        play.getStage().keyDown(Input.Keys.ESCAPE);
        frames(play.game, SETTLE);
        tap(play.menuPanel, "help");
        frames(play.game, SETTLE);
        assertTrue(showing(play.helpPanel));
        tap(play.helpPanel, "close");
        frames(play.game, SETTLE);

        clearInvocations(LOG);
        // Leaving logs another interstitial and switches to a home scene.
        tap(play.menuPanel, "leave");
        verify(LOG).log(eq("AdStopManager"), contains("interstitial"));
        assertTrue(scene(play.game) instanceof HomeScene);
    }

    @Test
    void pauseDetachesInputAndSavesResumeGivesItBackAndExitSaves() {
        PlayScene play = play(500);
        // Gold is changed only in memory, so reading 777 back after pause shows that pause stored
        // it.
        play.store.player.gold = 777;
        clearInvocations(INPUT, LOG);
        play.game.pause();
        pauseLifecycle();
        // Pause clears the input processor and logs an interstitial; resume hands input back to
        // the play stage.
        verify(INPUT).setInputProcessor(null);
        verify(LOG).log(eq("AdStopManager"), contains("interstitial"));
        assertEquals(777, new UserDataStore().player.gold);

        play.game.resume();
        verify(INPUT).setInputProcessor(play.getStage());

        // Profile values changed after resume must be stored by dispose, together with the gold.
        play.store.profile.userName = "Zed";
        play.store.profile.avatarId = 4;
        play.game.dispose();
        UserDataStore saved = new UserDataStore();
        assertEquals("Zed", saved.profile.userName);
        assertEquals(4, saved.profile.avatarId);
        assertEquals(777, saved.player.gold);
    }
}

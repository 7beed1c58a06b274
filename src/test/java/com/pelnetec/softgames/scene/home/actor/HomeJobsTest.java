/*
 * Drives the home scene through taps, key presses and frame steps, and checks what it shows, what
 * it stores, and which sounds, log lines and scene switches follow. Each test builds a fresh home
 * scene with home or start, passing a lambda that puts values under preference keys such as
 * player.gold and profile.userName. Panels that slide or fade are given SETTLE frames so their
 * motion has finished before the next tap or visibility check. SOUND, LOG and INPUT are shared
 * mocks, so tests clear their calls right before the step whose calls they verify.
 */
package com.pelnetec.softgames.scene.home.actor;

import static com.pelnetec.softgames.TestGame.SETTLE;
import static com.pelnetec.softgames.TestGame.INPUT;
import static com.pelnetec.softgames.TestGame.LOG;
import static com.pelnetec.softgames.TestGame.SOUND;
import static com.pelnetec.softgames.TestGame.find;
import static com.pelnetec.softgames.TestGame.frames;
import static com.pelnetec.softgames.TestGame.home;
import static com.pelnetec.softgames.TestGame.label;
import static com.pelnetec.softgames.TestGame.region;
import static com.pelnetec.softgames.TestGame.scene;
import static com.pelnetec.softgames.TestGame.showing;
import static com.pelnetec.softgames.TestGame.shows;
import static com.pelnetec.softgames.TestGame.start;
import static com.pelnetec.softgames.TestGame.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.pelnetec.softgames.game.LevelTable;
import com.pelnetec.softgames.game.UserDataStore;
import com.pelnetec.softgames.model.Level;
import com.pelnetec.softgames.scene.home.HomeScene;
import com.pelnetec.softgames.scene.play.PlayScene;
import com.pelnetec.support.gdx.widget.AvatarPicker;
import com.pelnetec.support.gdx.widget.Pager;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

/** Jobs 2 to 14: the home screen and everything it opens, and the rules they rest on. */
class HomeJobsTest {

    /**
     * Name lookups in these tests start from the stage root, so findActor can reach actors
     * anywhere in the home stage.
     */
    static Group root(HomeScene home) {
        return home.getStage().getRoot();
    }

    @Test
    void homeScreenShowsProfileGoldGiftAndButtons() {
        // Gold 1234567 must show as 1.234.567, with dots grouping each three digits, and exp 50
        // must appear as the profile progress bar's value 50.
        HomeScene home = home(p -> {
            p.putLong("player.gold", 1234567);
            p.putString("profile.userName", "Ann");
            p.putInteger("profile.exp", 50);
        });

        assertTrue(showing(find(root(home), TitleBanner.class)));
        assertTrue(shows(home, "Ann"));
        assertEquals(50, find(home.profileBar, ProgressBar.class).getValue());
        assertTrue(shows(home, "1.234.567"));
        // With no gift, the expected text is read from the datas bundle, so this check follows
        // whatever that bundle holds under noGift.
        assertTrue(shows(home, home.assets.getBundle("datas").get("noGift")));
        // The three main buttons are found by their shown text, and the round buttons by actor
        // name.
        for (String button : new String[] {"Play", "Tables", "Watch"}) assertTrue(shows(home, button));
        for (String button : new String[] {"options", "sound", "help", "facebook", "games"}) {
            assertTrue(showing(root(home).findActor(button)));
        }
    }

    @Test
    void startBonusIsCollectedIntoTheChipBar() {
        HomeScene home = start(p -> { });
        BonusPanel bonus = find(root(home), BonusPanel.class);
        // With no seeded values, the bonus panel offers 500 and the chip bar shows 5.000 gold; one
        // frame later the bonus group is scaled above 1.
        assertTrue(shows(home, "500"));
        assertTrue(shows(home, "5.000"));
        frames(home.game, 1);
        assertTrue(bonus.bonusGroup.getScaleX() > 1);

        // Calls are cleared here so the verify below counts only the sound from collecting the
        // bonus.
        clearInvocations(SOUND);
        tap(bonus.amountLabel);
        frames(home.game, SETTLE);
        // After SETTLE frames the panel is gone and 5000 + 500 shows as 5.500.
        assertFalse(bonus.isVisible());
        assertTrue(shows(home, "5.500"));
        verify(SOUND).play();
    }

    @Test
    void playOpensTheBetPanelOfTheHighestUnlockedTableThePlayerCanPay() {
        HomeScene home = home(p -> { });
        // With unseeded gold the pick is table 2, whose minimum bet of 500 is shown.
        tap(root(home), "play");
        assertTrue(showing(home.betPanel.loader));
        assertEquals(2, home.betPanel.level.number);
        assertTrue(shows(home, "500"));
    }

    @Test
    void playTakesACheaperTableOrNothingWhenGoldIsShort() {
        // 300 gold cannot pay table 2's 500 minimum, so table 1 is taken; 50 gold pays for no
        // table, and the bet panel stays hidden.
        HomeScene home = home(p -> p.putLong("player.gold", 300));
        tap(root(home), "play");
        assertEquals(1, home.betPanel.level.number);

        home = home(p -> p.putLong("player.gold", 50));
        tap(root(home), "play");
        assertFalse(home.betPanel.isVisible());
    }

    @Test
    void theBetPanelsHollywoodButtonTakesNoTapBeforeATableIsChosen() {
        HomeScene home = start(p -> { });
        // The start bonus is collected and settled before the tap at stage point 190, 55, which
        // must leave the home scene current.
        tap(find(root(home), BonusPanel.class).amountLabel);
        frames(home.game, SETTLE);
        tap(home.getStage(), 190, 55);
        assertEquals(home, scene(home.game));
    }

    @Test
    void tablesUnlockByPlayerLevel() {
        // Each list holds the unlocked flags of the six tables in order: player level 1 opens two
        // tables, level 3 opens three, and level 10 opens all six.
        assertEquals(List.of(true, true, false, false, false, false), unlocked(1));
        assertEquals(List.of(true, true, true, false, false, false), unlocked(3));
        assertEquals(List.of(true, true, true, true, true, true), unlocked(10));
    }

    /**
     * Builds the table list for a player level directly from LevelTable, with no scene, and keeps
     * only each table's unlocked flag.
     */
    static List<Boolean> unlocked(int playerLevel) {
        List<Boolean> flags = new ArrayList<>();
        for (Level level : LevelTable.buildLevelList(playerLevel)) flags.add(level.unlocked);
        return flags;
    }

    @Test
    void betSliderRunsOverTheTableInStepsAndSnapsBackAboveTheGold() {
        // With 3000 gold at table 2, the slider runs from 500 to 5000 in steps of 500.
        HomeScene home = home(p -> p.putLong("player.gold", 3000));
        tap(root(home), "play");
        Slider slider = find(home.betPanel, Slider.class);
        assertEquals(500, slider.getMinValue());
        assertEquals(5000, slider.getMaxValue());
        assertEquals(500, slider.getStepSize());

        clearInvocations(SOUND);
        // Moving to 2000 shows 2.000 and plays one sound; 3500 exceeds the 3000 gold, so the
        // slider snaps back to 2000 and the level's bet stays 2000.
        slider.setValue(2000);
        assertTrue(shows(home, "2.000"));
        verify(SOUND).play();
        slider.setValue(3500);
        assertEquals(2000, slider.getValue());
        assertEquals(2000, home.betPanel.level.bet);
        assertTrue(shows(home, "2.000"));
    }

    @Test
    void gameTypeButtonStartsThePlaySceneAndCloseFadesThePanelOut() {
        HomeScene home = home(p -> { });
        tap(root(home), "play");
        frames(home.game, SETTLE);
        // The panel is closed first to check its fade-out, then opened again for the oklahoma tap.
        tap(home.betPanel, "close");
        frames(home.game, SETTLE);
        assertFalse(home.betPanel.isVisible());

        tap(root(home), "play");
        frames(home.game, SETTLE);
        tap(home.betPanel, "oklahoma");
        // The new play scene carries table 2 and its 500 stake over from the bet panel.
        PlayScene play = (PlayScene) scene(home.game);
        assertEquals(Level.Type.OKLAHOMA, play.roomInfo.type);
        assertEquals(2, play.roomInfo.number);
        assertEquals(500, play.controller.table.stake);

        // Each type button is shown and takes its own taps: none covers another.
        for (Level.Type type : new Level.Type[] {Level.Type.STRAIGHT, Level.Type.HOLLYWOOD}) {
            // A fresh home scene is built for each type, so each button is tapped on a newly
            // opened panel.
            home = home(p -> { });
            tap(root(home), "play");
            frames(home.game, SETTLE);
            tap(home.betPanel, type.name().toLowerCase());
            assertEquals(type, ((PlayScene) scene(home.game)).roomInfo.type);
        }
    }

    @Test
    void tablesListShowsBetsOrLocksAndOpensTheBetPanelOfAnUnlockedTable() {
        HomeScene home = home(p -> { });
        tap(root(home), "table");
        frames(home.game, SETTLE);
        // Unlocked cards show their bets as Min and Max, with 5000 abbreviated to 5.0K; a locked
        // card shows the player level it needs.
        assertTrue(showing(home.tableList));
        assertTrue(shows(home, "Min: 500 golds"));
        assertTrue(shows(home, "Max: 5.0K golds"));
        assertTrue(shows(home, "Level 3"));

        // Tapping the pane's last sibling scrolls it to x 120, and tapping its sibling at index 1
        // scrolls it back to 0.
        ScrollPane pane = find(home.tableList, ScrollPane.class);
        tap(pane.getParent().getChildren().peek());
        assertEquals(120, pane.getScrollX());
        tap(pane.getParent().getChildren().get(1));
        assertEquals(0, pane.getScrollX());

        // Tapping the locked Level 3 card opens nothing, while the card with a 100 minimum opens
        // the bet panel of table 1.
        tap(label(home.tableList, "Level 3").getParent());
        assertFalse(home.betPanel.isVisible());
        tap(label(home.tableList, "Min: 100 golds").getParent());
        assertEquals(1, home.betPanel.level.number);
        // The bet panel is settled and closed before the list's own close button is tapped.
        frames(home.game, SETTLE);
        tap(home.betPanel, "close");
        frames(home.game, SETTLE);

        tap(home.tableList, "close");
        frames(home.game, SETTLE);
        assertFalse(home.tableList.isVisible());
    }

    @Test
    void watchAsksTheVideoStandInForAVideo() {
        HomeScene home = home(p -> { });
        // Watch is checked only through the log: a line tagged AdColonyManager that mentions
        // video.
        tap(root(home), "watch");
        verify(LOG, atLeastOnce()).log(eq("AdColonyManager"), contains("video"));
    }

    @Test
    void settingsStoreTheTypedNameAndThePickedAvatar() {
        HomeScene home = home(p -> { });
        tap(root(home), "options");
        frames(home.game, SETTLE);
        TextField field = find(home.optionsPanel, TextField.class);
        // The field gets keyboard focus and the cursor goes to the end, so the typed characters
        // append to the existing text.
        home.getStage().setKeyboardFocus(field);
        field.setCursorPosition(field.getText().length());
        // Appending space, B, o, space must leave the stored name as Player Bo, without the
        // trailing space, and the name must show at once.
        for (char c : " Bo ".toCharArray()) home.getStage().keyTyped(c);
        assertEquals("Player Bo", home.store.profile.userName);
        assertTrue(shows(home, "Player Bo"));
        clearInvocations(INPUT);
        // Enter must hide the onscreen keyboard.
        home.getStage().keyTyped('\n');
        verify(INPUT).setOnscreenKeyboardVisible(false);

        // One tap on the picker moves the avatar id to 2, and the profile bar's avatar region
        // follows.
        tap(find(home.optionsPanel, AvatarPicker.class));
        assertEquals(2, home.store.profile.avatarId);
        assertEquals(2, region(home.profileBar.avatar).index);

        tap(home.optionsPanel, "close");
        frames(home.game, SETTLE);
        assertFalse(home.optionsPanel.isVisible());
        // A new UserDataStore reads back the values stored once the panel has closed.
        UserDataStore saved = new UserDataStore();
        assertEquals("Player Bo", saved.profile.userName);
        assertEquals(2, saved.profile.avatarId);
    }

    @Test
    void avatarPickerStartsAgainAtTheFirstAvatarAfterTheLast() {
        // Avatar 6 acts as the last one: one tap gives 1 and the next gives 2.
        HomeScene home = home(p -> p.putInteger("profile.avatarId", 6));
        tap(root(home), "options");
        frames(home.game, SETTLE);
        AvatarPicker picker = find(home.optionsPanel, AvatarPicker.class);
        tap(picker);
        assertEquals(1, home.store.profile.avatarId);
        tap(picker);
        assertEquals(2, home.store.profile.avatarId);
    }

    @Test
    void soundButtonFlipsTheSoundSettingAndNoSoundPlaysWhileOff() {
        HomeScene home = home(p -> { });
        Image button = root(home).findActor("sound");
        // Turning sound off flips the stored flag and swaps the button to the sound_off region.
        tap(button);
        assertFalse(home.store.player.soundOn);
        assertEquals("sound_off", region(button).name);

        clearInvocations(SOUND);
        // Opening and closing the bet panel while sound is off must play nothing; after sound is
        // turned back on, the same steps play exactly once.
        tap(root(home), "play");
        frames(home.game, SETTLE);
        tap(home.betPanel, "close");
        frames(home.game, SETTLE);
        verify(SOUND, never()).play();

        tap(button);
        assertTrue(home.store.player.soundOn);
        tap(root(home), "play");
        frames(home.game, SETTLE);
        tap(home.betPanel, "close");
        verify(SOUND).play();
    }

    @Test
    void helpPagesThroughEightPagesStoppingAtTheEnds() {
        HomeScene home = home(p -> { });
        tap(root(home), "help");
        frames(home.game, SETTLE);
        Pager pager = find(home.helpPanel, Pager.class);
        // Left on the first page stays at 0, right moves to 1, and eight more rights stop at 7,
        // the last of eight pages.
        tap(home.helpPanel, "left");
        assertEquals(0, page(pager));
        tap(home.helpPanel, "right");
        assertEquals(1, page(pager));
        for (int i = 0; i < 8; i++) tap(home.helpPanel, "right");
        assertEquals(7, page(pager));

        tap(home.helpPanel, "close");
        frames(home.game, SETTLE);
        assertFalse(home.helpPanel.isVisible());
    }

    /**
     * Returns the index of the single visible page, fails the test if two pages are visible, and
     * returns -1 when none is.
     */
    static int page(Pager pager) {
        int shown = -1;
        for (int i = 0; i < pager.getChildren().size; i++) {
            if (pager.getChild(i).isVisible()) {
                assertEquals(-1, shown);
                shown = i;
            }
        }
        return shown;
    }

    @Test
    void facebookAndGamesAskTheAdManagerStandInToOpenTheirPages() {
        HomeScene home = home(p -> { });
        // Both buttons are checked only through lines tagged AdStopManager, mentioning Facebook
        // and games.
        tap(root(home), "facebook");
        verify(LOG, atLeastOnce()).log(eq("AdStopManager"), contains("Facebook"));
        tap(root(home), "games");
        verify(LOG, atLeastOnce()).log(eq("AdStopManager"), contains("games"));
    }

    @Test
    void chipBarOpensTheStoreSayingComingSoonAndCloseClearsIt() {
        HomeScene home = home(p -> { });
        // Tapping the chip bar opens the store popup with a Coming soon text; closing it must hide
        // both the popup and its loading label.
        tap(home.chipBar);
        frames(home.game, SETTLE);
        StorePopup store = find(root(home), StorePopup.class);
        assertTrue(showing(store));
        assertTrue(shows(home, "Coming soon"));

        tap(store, "close");
        frames(home.game, SETTLE);
        assertFalse(store.isVisible());
        assertFalse(store.loadingLabel.isVisible());
    }

    @Test
    void profileBarSlidesTheStatsCardInAndOut() {
        // A max of 1500 golds shows as 1.5K; the card settles at y 30, and a second avatar tap
        // hides it.
        HomeScene home = home(p -> p.putLong("profile.maxGolds", 1500));
        tap(home.profileBar.avatar);
        frames(home.game, SETTLE);
        ProfileInfo2 card = find(root(home), ProfileInfo2.class);
        assertTrue(showing(card));
        assertEquals(30, card.getY());
        assertTrue(shows(home, "Games played: 0"));
        assertTrue(shows(home, "Max golds: 1.5K"));

        tap(home.profileBar.avatar);
        frames(home.game, SETTLE);
        assertFalse(card.isVisible());
    }
}

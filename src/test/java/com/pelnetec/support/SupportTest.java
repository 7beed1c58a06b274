/*
 * Checks the support layer beneath the game: the static event bus, number formatting, scene
 * switching with and without a cross-fade, and the slide and hook order of progress indicator
 * panels. Scene tests build home scenes over the shared GL and INPUT mocks. The cross-fade path is
 * taken only while the GL mock reports a complete framebuffer, so that stub is set around a single
 * transitionTo call. The bus is static, so each test unregisters what it registered.
 */
package com.pelnetec.support;

import static com.pelnetec.softgames.TestGame.GL;
import static com.pelnetec.softgames.TestGame.INPUT;
import static com.pelnetec.softgames.TestGame.frames;
import static com.pelnetec.softgames.TestGame.home;
import static com.pelnetec.softgames.TestGame.scene;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.pelnetec.softgames.scene.home.HomeScene;
import com.pelnetec.support.common.EventBus;
import com.pelnetec.support.common.NumberFormatter;
import com.pelnetec.support.gdx.util.TransitionListener;
import com.pelnetec.support.gdx.widget.ProgressIndicator;
import com.squareup.otto.Subscribe;
import org.junit.jupiter.api.Test;
import org.mockito.InOrder;

import java.util.ArrayList;
import java.util.List;

/** Jobs 19 to 21: the event bus, number formatting and scene switching, and their edge cases. */
class SupportTest {

    /**
     * Records each String event it receives, in order of arrival.
     */
    public static class Subscriber {
        final List<String> received = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            received.add(event);
        }
    }

    /**
     * Throws on every Integer event, to check that the bus does not pass the failure on to the
     * poster.
     */
    public static class FailingSubscriber {
        @Subscribe
        public void on(Integer event) {
            throw new IllegalStateException("subscriber fails");
        }
    }

    @Test
    void eventBusDeliversPostedEventsToRegisteredSubscribersOnly() {
        Subscriber subscriber = new Subscriber();
        EventBus.register(subscriber);
        EventBus.post("first");
        EventBus.unregister(subscriber);
        // Posted after unregistering, so this event must not arrive.
        EventBus.post("second");
        assertEquals(List.of("first"), subscriber.received);
    }

    @Test
    void eventBusPrintsErrorsInsteadOfThrowing() {
        FailingSubscriber failing = new FailingSubscriber();
        EventBus.register(failing);
        assertDoesNotThrow(() -> EventBus.post(1));
        EventBus.unregister(failing);
        // Unregistering an object that is no longer registered must not throw either.
        assertDoesNotThrow(() -> EventBus.unregister(failing));
    }

    @Test
    void numbersAreGroupedWithDotsAndAbbreviatedWithSuffixes() {
        // Dots group digits by threes. Abbreviations use K, M, B, T, Q and S for each further
        // factor of 1000: 1234567 gives 1.23M, 1500 gives 1.5K and 7 trillion gives 7.0T.
        // Long.MAX_VALUE, about 9.22 times ten to the 18th, gives 9.22S.
        assertEquals("1.234.567", NumberFormatter.formatWithSeparators(1234567));
        assertEquals("1.5K", NumberFormatter.abbreviate(1500L));
        assertEquals("1.23M", NumberFormatter.abbreviate(1234567L));
        assertEquals("2.5B", NumberFormatter.abbreviate(2_500_000_000L));
        assertEquals("7.0T", NumberFormatter.abbreviate(7_000_000_000_000L));
        assertEquals("3.0Q", NumberFormatter.abbreviate(3_000_000_000_000_000L));
        assertEquals("9.22S", NumberFormatter.abbreviate(Long.MAX_VALUE));
    }

    @Test
    void abbreviateLeavesSmallZeroAndNegativeValuesAsTheyAre() {
        // Values below 1000, zero and negatives come back as plain digits, while 1000 already
        // becomes 1.0K.
        assertEquals("999", NumberFormatter.abbreviate(999L));
        assertEquals("1.0K", NumberFormatter.abbreviate(1000L));
        assertEquals("0", NumberFormatter.abbreviate(0L));
        assertEquals("-5000", NumberFormatter.abbreviate(-5000L));
    }

    @Test
    void setSceneHidesAndDisposesTheOldSceneThenCreatesAndShowsTheNew() {
        HomeScene old = home(p -> { });
        // setScene must release the old scene's assets and initialize the new one, and it must set
        // input first to null and then to the new stage, in that order.
        HomeScene next = new HomeScene(old.game, "play");
        clearInvocations(INPUT);
        old.game.setScene(next);
        assertNull(old.assets);
        assertTrue(next.isInitialized());
        InOrder input = inOrder(INPUT);
        input.verify(INPUT, atLeastOnce()).setInputProcessor(null);
        input.verify(INPUT).setInputProcessor(next.getStage());
        assertSame(next, scene(next.game));
    }

    @Test
    void transitionToCrossFadesWithFrameBuffersAndSwitchesAtOnceWithout() {
        HomeScene old = home(p -> { });
        HomeScene direct = new HomeScene(old.game, "play");
        // With the GL mock's default framebuffer status, the switch happens at once.
        old.game.transitionTo(direct);
        assertSame(direct, scene(old.game));

        HomeScene faded = new HomeScene(old.game, "play");
        // A complete framebuffer status enables the cross-fade; the finally puts 0 back so later
        // calls on the shared mock take the direct path again.
        when(GL.glCheckFramebufferStatus(anyInt())).thenReturn(GL20.GL_FRAMEBUFFER_COMPLETE);
        try {
            old.game.transitionTo(faded);
        } finally {
            when(GL.glCheckFramebufferStatus(anyInt())).thenReturn(0);
        }
        // The stage is kept so the test can check that the scene is not rebuilt when the fade
        // ends.
        Stage created = faded.getStage();
        assertSame(direct, scene(old.game));
        // After two frames the old scene is still current; after four more, six in all, the faded
        // scene is current and the replaced scene's assets are released.
        frames(old.game, 2);
        assertSame(direct, scene(old.game));
        frames(old.game, 4);
        assertSame(faded, scene(old.game));
        assertSame(created, faded.getStage());
        assertNull(direct.assets);
    }

    @Test
    void progressIndicatorCallsHooksAndListenersInOrder() {
        HomeScene home = home(p -> { });
        List<String> calls = new ArrayList<>();
        // Each hook records its name so the test can check its order against the listeners.
        ProgressIndicator panel = new ProgressIndicator(home) {
            @Override
            public void refresh() {
                calls.add("refresh");
            }

            @Override
            public void onShow() {
                calls.add("onShow");
            }

            @Override
            public void onHide() {
                calls.add("onHide");
            }
        };
        panel.setTag("panel");
        // The panel is hidden at y -100 and shown at y 50.
        panel.setHiddenPosition(0, -100);
        panel.setShownPosition(0, 50);
        panel.setListener(new TransitionListener() {
            @Override
            public void markPending(String id) {
                calls.add("pending " + id);
            }

            @Override
            public void reset() {
                calls.add("reset");
            }
        });
        panel.setVisibilityListener((tag, visible) -> calls.add(tag + " " + visible));
        panel.setActionHandler(name -> calls.add("action " + name));
        home.addToStage(panel);
        assertFalse(panel.isVisible());

        // Showing makes the panel visible at once at its hidden y and slides it to 50 within three
        // frames; refresh and onShow come before the transition and visibility listeners.
        panel.toggle();
        assertTrue(panel.isVisible());
        assertEquals(-100, panel.getY());
        frames(home.game, 3);
        assertEquals(50, panel.getY());
        assertEquals(List.of("refresh", "onShow", "pending panel", "panel true"), calls);

        calls.clear();
        // Hiding keeps the panel visible while it slides, then hides it at y -100 after three
        // frames; onHide, reset, the visibility listener and the action handler, named by the tag,
        // follow in that order.
        panel.toggle();
        assertTrue(panel.isVisible());
        frames(home.game, 3);
        assertFalse(panel.isVisible());
        assertEquals(-100, panel.getY());
        assertEquals(List.of("onHide", "reset", "panel false", "action panel"), calls);
    }
}

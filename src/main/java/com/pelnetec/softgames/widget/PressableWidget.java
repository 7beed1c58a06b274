package com.pelnetec.softgames.widget;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.pelnetec.softgames.base.BaseGameContext;
import com.pelnetec.softgames.base.BaseGameState;

/**
 * While pressed, the widget grows to 1.2x and dims to 0.9 alpha. A completed click calls
 * onClick(). None of this happens until enablePressEffect() is called.
 */
public class PressableWidget extends BaseGameState {

    public PressableWidget(BaseGameContext context) {
        super(context);
    }

    public void onClick() {
    }

    float pressDuration = 0.2f;
    float pressScale = 1.2f;

    /**
     * Scales the widget around its center with a bounce.
     */
    public final void animateScale(float scale) {
        // A centered origin makes the scale grow around the middle instead of the bottom-left
        // corner.
        setOrigin(Align.center);
        addAction(Actions.scaleTo(scale, scale, pressDuration, Interpolation.bounceOut));
    }

    private ClickListener pressListener = new ClickListener() {

        @Override
        public void clicked(InputEvent event, float x, float y) {

            onClick();
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

            // The result of super.touchDown must be returned so ClickListener tracks the press and
            // can later fire clicked(). A press it refuses (another mouse button) gets no touchUp,
            // so it gets no press effect either.
            boolean pressed = super.touchDown(event, x, y, pointer, button);
            if (pressed) { animateScale(pressScale); setAlpha(.9f); }
            return pressed;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

            // Undoes the press state from touchDown.
            animateScale(1f); setAlpha(1f);
            super.touchUp(event, x, y, pointer, button);
        }
    };

    public void enablePressEffect() {
        addListener(pressListener);
    }
}

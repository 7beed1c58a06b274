/*
 * Slides a group between two positions with scene2d move actions, and keeps a flag that toggle()
 * reads to choose the direction. show() snaps the group to the hidden position, makes it visible
 * and calls refresh() then onShow() before the move starts; hide() calls onHide() and moves the
 * group back. When a move finishes, a run action tells the optional listeners under the tag; after
 * sliding out, the group also turns invisible and the action handler is called. Both positions
 * default to (0,0), so they must be set before the first toggle for any slide to show.
 */
package com.pelnetec.support.gdx.widget;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.math.Interpolation;
import com.pelnetec.support.gdx.base.BaseGroup;
import com.pelnetec.support.gdx.base.BaseScene;
import com.pelnetec.support.gdx.util.ActionHandler;
import com.pelnetec.support.gdx.util.TransitionListener;
import com.pelnetec.support.gdx.util.VisibilityListener;

/**
 * A group that slides between a hidden and a shown position; it starts hidden (invisible).
 * Listeners and the action handler are told, under the tag, when it has slid in or out.
 */
public class ProgressIndicator extends BaseGroup {

    private float hiddenX, hiddenY, shownX, shownY;
    /**
     * Seconds that each slide takes.
     */
    private float duration = 0.4f;
    private Interpolation interpolation = Interpolation.pow2Out;
    private String tag;
    private TransitionListener listener;
    private VisibilityListener visibilityListener;
    private ActionHandler actionHandler;
    /**
     * Set when a slide starts, not when it ends, so a toggle during a slide reverses it.
     */
    private boolean shown;

    public ProgressIndicator(BaseScene scene) {
        super(scene);
        setVisible(false);
    }

    public void setHiddenPosition(float x, float y) {
        hiddenX = x;
        hiddenY = y;
    }

    public void setShownPosition(float x, float y) {
        shownX = x;
        shownY = y;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setInterpolation(Interpolation interpolation) {
        this.interpolation = interpolation;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setListener(TransitionListener listener) {
        this.listener = listener;
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void setActionHandler(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    /** Slides in when not shown, else slides out. */
    public void toggle() {
        if (shown) {
            hide();
        } else {
            show();
        }
    }

    private void show() {
        shown = true;
        // Drops any unfinished slide, including a pending hide whose end would make the group
        // invisible and notify the listeners.
        clearActions();
        // Slides in from the hidden position even when it is interrupted part-way through sliding
        // out.
        setPosition(hiddenX, hiddenY);
        setVisible(true);
        refresh();
        onShow();
        // The callback runs only if the move finishes; a later show() or hide() clears it first.
        addAction(sequence(moveTo(shownX, shownY, duration, interpolation), run(() -> {
            if (listener != null) listener.markPending(tag);
            if (visibilityListener != null) visibilityListener.onVisibilityChanged(tag, true);
        })));
    }

    public void hide() {
        shown = false;
        // Unlike show(), this does not reset the position, so the slide out starts from wherever
        // the group is.
        clearActions();
        onHide();
        addAction(sequence(moveTo(hiddenX, hiddenY, duration, interpolation), run(() -> {
            // The group is hidden only once the move ends, so it stays drawn while it slides out.
            setVisible(false);
            if (listener != null) listener.reset();
            if (visibilityListener != null) visibilityListener.onVisibilityChanged(tag, false);
            // Only the slide out reaches the action handler; the tag is null if setTag() was never
            // called.
            if (actionHandler != null) actionHandler.onAction(tag);
        })));
    }

    /** Called before sliding in, to update the content. */
    public void refresh() {
    }

    /** Called when sliding in starts. */
    public void onShow() {
    }

    /** Called when sliding out starts. */
    public void onHide() {
    }
}

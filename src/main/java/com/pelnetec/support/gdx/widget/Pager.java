package com.pelnetec.support.gdx.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelnetec.support.gdx.base.BaseGroup;
import com.pelnetec.support.gdx.base.BaseScene;

import java.util.List;

/**
 * Shows one of its pages at a time; paging stops at the first and the last page.
 */
public class Pager extends BaseGroup {

    private List<Actor> pages;
    private int current;

    public Pager(BaseScene scene) {
        super(scene);
    }

    /** Adds the pages and shows the first. */
    public void setPages(List<Actor> pages) {
        this.pages = pages;
        current = 0;
        for (Actor page : pages) {
            page.setVisible(page == pages.get(0));
            addActor(page);
        }
    }

    public void nextPage() {
        if (current < pages.size() - 1) {
            turnTo(current + 1);
        }
    }

    public void previousPage() {
        if (current > 0) {
            turnTo(current - 1);
        }
    }

    private void turnTo(int index) {
        pages.get(current).setVisible(false);
        current = index;
        pages.get(current).setVisible(true);
    }
}

/*
 * Makes a TextDrawable whose shape is a rounded rectangle instead of an oval, along with a Builder
 * whose buildRound returns that rectangle.
 */
package com.dorridor.communitydirectoryhns;

import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

/**
 * The day number of the events calendar on a coloured rounded rectangle; the drawing is
 * TextDrawable's.
 */
public class RectTextDrawale extends TextDrawable {

    private static final float RADIUS = 16;

    RectTextDrawale(String text, int color) {
        super(new RoundRectShape(corners(), null, null), text, color);
    }

    private static float[] corners() {
        // RoundRectShape reads eight values, an x and a y radius for each of four corners, so
        // filling them all gives four equal corners.
        float[] radii = new float[8];
        Arrays.fill(radii, RADIUS);
        return radii;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends TextDrawable.Builder {
        @Override
        public RectTextDrawale buildRound(String text, int color) {
            return new RectTextDrawale(text, color);
        }
    }
}

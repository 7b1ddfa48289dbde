package com.dorridor.communitydirectoryhns;

import java.util.Arrays;
import java.util.List;

/**
 * Picks a colour from a fixed palette by a key's hash code, so the same key always gets the same
 * colour.
 */
public class ColorGenerator {

    /** Material shades dark enough to keep white text readable. */
    public static final ColorGenerator MATERIAL = new ColorGenerator(Arrays.asList(
            0xffe53935, 0xffd81b60, 0xff8e24aa, 0xff5e35b1, 0xff3949ab, 0xff1e88e5,
            0xff00897b, 0xff43a047, 0xff6d4c41, 0xfff4511e, 0xff546e7a, 0xff00838f));

    private final List<Integer> colors;

    private ColorGenerator(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(Object key) {
        return colors.get(Math.floorMod(key.hashCode(), colors.size()));
    }
}

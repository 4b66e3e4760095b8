/*
 * Six consecutive int ids for fragment open, close and fade animations, each with an enter and an
 * exit. As static final constants they are copied into calling code at compile time.
 */
package app.res;

public abstract class FragmentAnimRes {
    public static final int fragment_close_enter = 2130837517;

    public static final int fragment_close_exit = 2130837518;

    public static final int fragment_fade_enter = 2130837519;

    public static final int fragment_fade_exit = 2130837520;

    public static final int fragment_open_enter = 2130837521;

    public static final int fragment_open_exit = 2130837522;
}

package app.player;

import com.administer.rather.delay.R;

/**
 * The BasePlayer styleable, taken from the generated R class.
 */
public final class Styleables {
    /**
     * An array field is not a compile-time constant, so it is read from R at run time; the int
     * index below is inlined.
     */
    public static final int[] BasePlayer = R.styleable.BasePlayer;
    public static final int BasePlayer_initController = R.styleable.BasePlayer_initController;
}

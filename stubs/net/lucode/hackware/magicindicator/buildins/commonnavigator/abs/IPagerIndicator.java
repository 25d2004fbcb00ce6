// Stand-in for MagicIndicator's IPagerIndicator (a marker for the indicator view).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Empty in this stub; the library's interface has page scroll, selection and position-data
 * callbacks.
 */
public interface IPagerIndicator {
}

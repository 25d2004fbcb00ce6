// Stand-in for MagicIndicator's IPagerTitleView (a marker for the title view).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
}

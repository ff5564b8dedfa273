// Stand-in for net.lucode.hackware.magicindicator (hackware1993 MagicIndicator, served only by JitPack),
// written from this app's calls: what a MagicIndicator shows (here the CommonNavigator tab strip).
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /** Called once the navigator sits in a MagicIndicator: build the views. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

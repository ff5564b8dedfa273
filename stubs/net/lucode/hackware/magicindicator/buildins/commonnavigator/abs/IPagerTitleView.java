// Stand-in for net.lucode.hackware.magicindicator (hackware1993 MagicIndicator, served only by JitPack),
// written from this app's calls: one tab title of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** While scrolling: this title is being left; percent runs 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent);

    /** While scrolling: this title is being reached; percent runs 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent);
}

// Stand-in for MagicIndicator (not served by any registry): a mark under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    /** title is the selected title's view, laid out in the same frame as this indicator. */
    void onPageSelected(int position, View title);
}

// Stand-in for SmartRefreshLayout 1.x (not served by any registry): how a header moves with the pull.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}

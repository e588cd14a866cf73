// Stand-in for the mvpframe library's DateUtilss (not served by any registry).
package com.hpw.mvpframe.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtilss {

    public static String date2str(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }
}

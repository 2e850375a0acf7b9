/*
 * Decides whether ads count as blocked, using an error code and a timestamp kept in the "Global"
 * preferences and cached in a static field. A stored code older than a week is reset to 0 with a
 * new timestamp. Otherwise the stored code is cached. Code 1, or an OS below Gingerbread, means
 * blocked.
 */
package com.LandaDex.BrilliantQuotes;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public final class AdState {
	/**
	 * -1 means the preferences have not been read yet; once set to any other value, the cached
	 * code is reused and the preferences are not read again.
	 */
	private static int adStatus = -1;

    public static boolean isAdBlocked(Context context) {
        if (adStatus == -1) {
            long errorTs = context.getSharedPreferences("Global", Context.MODE_PRIVATE).getLong("ad_error_time", 0);
            long now = System.currentTimeMillis();
            // One week in milliseconds is 1000*60*60*24*7 = 604,800,000; the 1000L keeps the
            // product in long arithmetic.
            long week = 1000L * 60 * 60 * 24 * 7;
            // the stored error code expires after 7 days
            if (now - errorTs > week) {
                // delete the error mark, or ignore it if it is already deleted
                SharedPreferences.Editor edit = context.getSharedPreferences("Global", Context.MODE_PRIVATE).edit();
                // adStatus stays -1 on this branch, so the next call reads again. The fresh
                // timestamp then falls within the week, the else branch runs, and the code 0
                // written here is cached.
                edit.putInt("ad_error_code", 0);
                edit.putLong("ad_error_time", System.currentTimeMillis());
                edit.commit();
            } else {
                // A missing key yields 0, which counts as not blocked.
                int code = context.getSharedPreferences("Global", Context.MODE_PRIVATE).getInt("ad_error_code", 0);
                adStatus = code;
            }
        }
        // API levels below Gingerbread report blocked whatever the cached code is.
        return adStatus == 1 || Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD;
    }

}

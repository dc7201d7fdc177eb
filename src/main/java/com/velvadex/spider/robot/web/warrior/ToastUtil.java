/*
 * Shows the given text in a short toast.
 */
package com.velvadex.spider.robot.web.warrior;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

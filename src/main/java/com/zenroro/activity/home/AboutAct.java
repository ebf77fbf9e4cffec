/*
 * Shows the about screen: sets the layout and toolbar title, then writes the installed package's
 * version name after "版本 " in the about_version view.
 */
package com.zenroro.activity.home;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;

/**
 * 关于：应用名称与版本号。
 */
public class AboutAct extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        initToolbar("关于");
        // Stays empty if the package lookup fails or versionName is null, so the label then reads
        // just "版本 ".
        String version = "";
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (name != null) {
                version = name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_version)).setText("版本 " + version);
    }
}

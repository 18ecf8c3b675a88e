/*
 * Shows the about screen. BaseActivity's onCreate runs first, then activity_about is inflated and
 * its AppTitle header gets the about string.
 */
package com.cyvaro.cookbook2.activity;

import android.os.Bundle;

import com.cyvaro.cookbook2.R;
import com.cyvaro.cookbook2.base.BaseActivity;
import com.cyvaro.cookbook2.ui.AppTitle;

/**
 * 关于：应用名称和简介
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        AppTitle appTitle = findViewById(R.id.app_title);
        appTitle.setTitle(getString(R.string.about));
    }
}

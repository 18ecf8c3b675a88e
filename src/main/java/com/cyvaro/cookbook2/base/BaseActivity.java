/*
 * Base activity that matches the system bar appearance to night mode. At creation only night mode
 * is handled; on a configuration change night mode drops the light status bar flag and day mode
 * sets it on API 23 and above.
 */
package com.cyvaro.cookbook2.base;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits from the other mode bits.
        // Setting only LAYOUT_STABLE replaces every other flag, so a light status bar flag is
        // cleared and the icons draw light.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep
                // their current flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                break;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                break;
        }
    }
}

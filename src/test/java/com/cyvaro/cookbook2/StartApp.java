package com.cyvaro.cookbook2;

import android.app.Activity;
import android.content.Intent;

import com.cyvaro.cookbook2.utils.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (mvn -q test -Dtest=StartApp): the launcher activity that the manifest names,
 * started as Android starts it, with the recipe-API stand-in running and the key-library stand-in
 * loaded. Prints the texts that the home screen shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws ClassNotFoundException {
        AppUtil.getAppKey();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        idle();
        System.out.println(String.join("\n", texts(main.findViewById(android.R.id.content))));
    }
}

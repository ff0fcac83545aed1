/*
 * Activity base extended by SettingActivity; its onCreate only passes the saved state on to
 * AppCompatActivity and adds no behavior.
 */
package us.altelin.androidltest.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

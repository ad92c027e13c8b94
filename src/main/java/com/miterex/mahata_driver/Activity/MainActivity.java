/*
 * Builds six unselected tabs, hooks a listener that swaps the matching fragment into the
 * container, then selects the starting tab so that this first selection loads it. Tab positions
 * and the constants share one order, which the titles array must follow. The options menu opens
 * the notifications and profile-edit screens; other items go to ParentActivity.
 */
package com.miterex.mahata_driver.Activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.miterex.mahata_driver.Base.ParentActivity;
import com.miterex.mahata_driver.Fragment.CarsFragment;
import com.miterex.mahata_driver.Fragment.ChatRoomsFragment;
import com.miterex.mahata_driver.Fragment.HomeFragment;
import com.miterex.mahata_driver.Fragment.OrdersFragment;
import com.miterex.mahata_driver.Fragment.ProfileFragment;
import com.miterex.mahata_driver.Fragment.SettingsFragment;
import com.miterex.mahata_driver.R;

/**
 * The main screen: one tab bar over the six sections. The extra frag=orders opens on the orders.
 */
public class MainActivity extends ParentActivity {

    /**
     * Tab positions; the titles in Init and the cases in showFragment follow this order.
     */
    static final int HOME = 0, ORDERS = 1, CHATS = 2, CARS = 3, PROFILE = 4, SETTINGS = 5;

    @BindView(R.id.tabs)
    TabLayout tabs;

    @Override
    protected void Init() {
        int[] titles = {R.string.title_home, R.string.title_orders, R.string.title_chats, R.string.title_cars,
                R.string.title_profile, R.string.settings};
        for (int title : titles) {
            // Added with false so no tab is selected yet; a selection made before the listener
            // exists would show no fragment.
            tabs.addTab(tabs.newTab().setText(title), false);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the current tab does nothing, keeping its fragment as it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // "orders" gives tab 1; any other value, or no extra at all, gives tab 0. equals is called
        // on the literal, so a missing extra does not throw.
        int first = "orders".equals(getIntent().getStringExtra("frag")) ? ORDERS : HOME;
        // Runs after the listener is attached, so this select loads the first fragment.
        tabs.getTabAt(first).select();
    }

    private void showFragment(int position) {
        Fragment fragment;
        switch (position) {
            case ORDERS: fragment = new OrdersFragment(); break;
            case CHATS: fragment = new ChatRoomsFragment(); break;
            case CARS: fragment = new CarsFragment(); break;
            case PROFILE: fragment = new ProfileFragment(); break;
            case SETTINGS: fragment = new SettingsFragment(); break;
            // Catches HOME and any unknown position.
            default: fragment = new HomeFragment();
        }
        // A fresh fragment replaces the old one on each switch, so a tab's view state is not kept;
        // commit applies the change asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_notifications) {
            startActivity(new Intent(this, NotificationsActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_edit_profile) {
            startActivity(new Intent(this, UpdateUserProfile.class));
            return true;
        }
        // Anything else, including the up arrow, is handled by ParentActivity.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String title() {
        return getString(R.string.app_name);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean isEnableToolbar() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return true;
    }

    @Override
    public void onClick(View view) {

    }
}

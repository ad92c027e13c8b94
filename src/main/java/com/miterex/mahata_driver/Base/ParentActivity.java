/*
 * onCreate runs one fixed order: language, window flags, layout, binding, action bar and finally
 * Init. Each subclass sets its look through the abstract flags and does its own setup in Init with
 * views and helpers ready. The cached language decides the locale of every screen built on it.
 */
package com.miterex.mahata_driver.Base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.miterex.mahata_driver.Util.Cache;
import com.miterex.mahata_driver.Widget.CustomDialog;
import com.miterex.mahata_driver.Widget.Toaster;

import java.util.Locale;

/**
 * Base of every screen: applies the cached language, sets and binds the layout, sets up the
 * action bar, then hands over to Init().
 */
public abstract class ParentActivity extends AppCompatActivity implements View.OnClickListener {

    protected ParentActivity activity;
    protected Cache cache;
    protected CustomDialog dialog;
    protected Gson gson;
    protected Toaster toaster;
    protected Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        cache = new Cache(this);
        // Runs before super.onCreate and setContentView, so the layout inflated below uses the
        // cached language's strings and direction.
        applyLanguage(cache.GetLanguage());
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        gson = new Gson();
        toaster = new Toaster(this);
        dialog = new CustomDialog(this);
        // Window flags go on before setContentView.
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (hideInputeType()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        setContentView(getLayoutResource());
        // After setContentView; the subclass's @BindView fields are filled here.
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        // A theme without an action bar gives null here, and the toolbar flags are then ignored.
        if (actionBar != null) {
            if (isEnableToolbar()) {
                actionBar.show();
                actionBar.setTitle(title());
                actionBar.setDisplayHomeAsUpEnabled(isEnableBack());
            } else {
                actionBar.hide();
            }
        }
        Init();
    }

    private void applyLanguage(String language) {
        // The cached code becomes the locale, e.g. "ar" gives Arabic strings and right-to-left
        // layout direction.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // Both the activity's and the application's resources are updated, so strings fetched
        // through either context match.
        for (Resources resources : new Resources[]{getResources(), getApplicationContext().getResources()}) {
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected abstract int getLayoutResource();

    protected abstract String title();

    protected abstract boolean isEnableBack();

    protected abstract boolean isEnableToolbar();

    protected abstract boolean isFullScreen();

    protected abstract boolean hideInputeType();

    /**
     * Called last in onCreate, once views are bound and helpers exist.
     */
    protected abstract void Init();
}

package com.mivorio.dev690668.app716380;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base class of the app's screens: theme, feature gate, layout and title in onCreate, analytics in
 * onStart and onStop, and the lifecycle forwarded to LifecycleRouter.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    public abstract String[] getActivityClasses();

    protected abstract String getActivityTitle();

    protected abstract void setContentLayout();

    protected String getTitleText() {
        return getActivityTitle();
    }

    protected boolean checkFeatureGate() {
        return true;
    }

    protected boolean useToolbar() {
        return true;
    }

    /**
     * Sent with each page view; null leaves activity_type out.
     */
    protected String getActivityType() {
        return null;
    }

    protected boolean isDetailScreen() {
        return false;
    }

    protected int getThemeStyle() {
        return isDetailScreen() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
    }

    /**
     * A detail screen shows the action bar's Up arrow.
     */
    protected void initActivity() {
        ActionBar actionBar = getSupportActionBar();
        if (isDetailScreen() && actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The app stores no settings, so a screen keeps the defaults of its fields.
     */
    protected void loadSettings() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getThemeStyle());
        super.onCreate(savedInstanceState);
        if (!checkFeatureGate()) {
            finish();
            return;
        }
        setContentLayout();
        setTitle(getTitleText());
        ActionBar actionBar = getSupportActionBar();
        if (!useToolbar() && actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        com.flurry.android.a.a(this, new AppLaunchListener());
        FlurryTracker.trackPageView(getActivityType());
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryTracker.endSession();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifecycleRouter.onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LifecycleRouter.onActivityPaused(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LifecycleRouter.onActivityDestroyed(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return NavigationHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    /**
     * Whether the screen behind a sku may open. "none" has nothing to buy; the app has no billing,
     * so every other sku counts as unpaid.
     */
    static class FeatureGate {
        boolean check(Context context, String sku) {
            return "none".equals(sku);
        }
    }
}

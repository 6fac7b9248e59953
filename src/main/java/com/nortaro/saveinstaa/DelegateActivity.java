/*
 * A PreferenceActivity that sends its content views, menu inflater, action bar and lifecycle
 * events to a delegate created on first use. Creation steps go to the delegate before the
 * framework's own work, and later steps such as post-create, stop and destroy go after it.
 */
package com.nortaro.saveinstaa;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * PreferenceActivity that forwards its lifecycle to an AppCompat delegate
 */

public abstract class DelegateActivity extends PreferenceActivity {
    private android.support.v7.app.e delegate;

    /**
     * The delegate's two calls come before super.onCreate so it is prepared before the preference
     * screen builds its content.
     */
    protected void onCreate(Bundle bundle) {
        getAppCompatDelegate().h();
        getAppCompatDelegate().a(bundle);
        super.onCreate(bundle);
    }

    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        getAppCompatDelegate().b(bundle);
    }

    public android.support.v7.app.a_2 getSupportActionBar() {
        return getAppCompatDelegate().a();
    }

    /**
     * The inflater comes from the delegate, not from the framework activity.
     */
    public MenuInflater getMenuInflater() {
        return getAppCompatDelegate().b();
    }

    /**
     * All setContentView overloads and addContentView go through the delegate and never reach the
     * framework's own versions.
     */
    public void setContentView(int i) {
        getAppCompatDelegate().b(i);
    }

    public void setContentView(View view) {
        getAppCompatDelegate().a(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getAppCompatDelegate().a(view, layoutParams);
    }

    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getAppCompatDelegate().b(view, layoutParams);
    }

    protected void onPostResume() {
        super.onPostResume();
        getAppCompatDelegate().e();
    }

    protected void onTitleChanged(CharSequence charSequence, int i) {
        super.onTitleChanged(charSequence, i);
        getAppCompatDelegate().a(charSequence);
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        getAppCompatDelegate().a(configuration);
    }

    protected void onStop() {
        super.onStop();
        getAppCompatDelegate().d();
    }

    protected void onDestroy() {
        super.onDestroy();
        getAppCompatDelegate().g();
    }

    /**
     * super.invalidateOptionsMenu is not called, so only the delegate handles menu invalidation.
     */
    public void invalidateOptionsMenu() {
        getAppCompatDelegate().f();
    }

    /**
     * Created on the first call, normally from onCreate, and reused afterwards. The second
     * argument passed is null.
     */
    private android.support.v7.app.e getAppCompatDelegate() {
        if (delegate == null) {
            delegate = android.support.v7.app.e.a(this, null);
        }
        return delegate;
    }
}

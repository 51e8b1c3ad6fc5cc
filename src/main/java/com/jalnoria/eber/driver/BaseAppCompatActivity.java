/*
 * Base for screens that share a toolbar with an up arrow, a loading dialog and a preference
 * reader. A subclass calls initToolBar after setting a layout that holds R.id.toolbar. The title
 * and colour helpers need that call first, since they use the toolbar and action bar it installs.
 * The up arrow calls goBack, which each subclass must supply. Loading goes through the single
 * dialog tracked by Utils, so hideLoadingView dismisses whichever dialog was shown last.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.gaadhsiiyedriver.driver.R;
import com.jalnoria.eber.driver.interfaces.ConnectionListener;
import com.jalnoria.eber.driver.interfaces.StateListener;
import com.jalnoria.eber.driver.utils.PreferenceHelper;
import com.jalnoria.eber.driver.utils.Utils;

public abstract class BaseAppCompatActivity extends AppCompatActivity
        implements View.OnClickListener, ConnectionListener, StateListener {

    /**
     * Set in onCreate, so it is null until a subclass has called super.onCreate.
     */
    protected PreferenceHelper preferenceHelper;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceHelper = new PreferenceHelper(this);
    }

    protected void initToolBar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Sends the navigation arrow to the subclass's goBack instead of finishing the screen
        // directly.
        toolbar.setNavigationOnClickListener(view -> goBack());
    }

    protected void setTitleOnToolbar(String title) {
        getSupportActionBar().setTitle(title);
    }

    protected void setToolbarBackgroundAndElevation(boolean elevated, int colorRes, int elevationRes) {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        // When elevated is false, the elevation resource is never read and the shadow is removed.
        toolbar.setElevation(elevated ? getResources().getDimension(elevationRes) : 0);
    }

    protected void hideKeyBoard() {
        Utils.hideSoftKeyboard(this);
    }

    public abstract void goBack();

    protected void setConnectionListener(ConnectionListener connectionListener) {
    }

    protected void setStateListener(StateListener stateListener) {
    }

    @Override
    public void onNetwork(boolean isConnected) {
    }

    protected void showLoadingView() {
        Utils.showCustomProgressDialog(this, getString(R.string.msg_loading), false, null);
    }

    protected void hideLoadingView() {
        Utils.hideCustomProgressDialog();
    }

    protected void showEmptyStateView() {
    }

    protected void hideEmptyStateView() {
    }

    protected void reloadView() {
        // recreate rebuilds the activity and runs onCreate again, while refreshView only redraws
        // the existing views.
        recreate();
    }

    protected void refreshView() {
        getWindow().getDecorView().invalidate();
    }
}

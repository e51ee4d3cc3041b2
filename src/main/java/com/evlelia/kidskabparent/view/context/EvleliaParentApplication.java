/*
 * Builds the injection component once per process, hands the preference manager the application
 * context and forces the light theme. Screens reach the component through the lookups below.
 */
package com.evlelia.kidskabparent.view.context;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;

public class EvleliaParentApplication extends Application {

    private EvleLiaApplicationComponent evleLiaApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before any activity is created, so the component exists when screens ask for
        // it.
        setUpGraph();
        EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().setAppContext(getApplicationContext());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private void setUpGraph() {

        evleLiaApplicationComponent = DaggerEvleLiaApplicationComponent.builder()
                .evleliaModule(new EvleliaModule(this))
                .build();

    }

    /**
     * Reads the field from the context's application rather than from this instance; the cast
     * throws ClassCastException if that application is another class.
     */
    public EvleLiaApplicationComponent applicationComponent(Context context){
        return ( (EvleliaParentApplication) context.getApplicationContext()).evleLiaApplicationComponent;
    }

    public static EvleliaParentApplication get(Context context){
        return (EvleliaParentApplication) context.getApplicationContext();
    }

}

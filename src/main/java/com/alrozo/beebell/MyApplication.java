/*
 * Sets up process-wide state at startup. It forces the "en_US" locale, opens a writable database
 * through UpgradeOpenHelper under the db_name string, and builds one DaoSession that both content
 * providers share. The instance and the context are static, so they are reachable through
 * getInstance and appContext, and both are null until onCreate runs.
 */
package com.alrozo.beebell;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.util.DisplayMetrics;
import android.util.Log;

import com.alrozo.beebell.db.CategoriesContentProvider;
import com.alrozo.beebell.db.DaoSession;
import com.alrozo.beebell.db.ItemDaoMaster;
import com.alrozo.beebell.db.RecordedItemContentProvider;
import com.alrozo.beebell.db.UpgradeOpenHelper;

import java.util.Locale;

public class MyApplication extends Application {
    private static MyApplication instance;
    public static Context appContext;
    private DaoSession daoSession;
    private ItemDaoMaster daoMaster;
    private static SQLiteDatabase database;

    public static MyApplication getInstance() {
        return instance;
    }

    //for switching app lang
    public void setLocale(String lang) {

        // "en_US" is split into its language and country.
        String[] parts = lang.split("_");
        // A code with no underscore, such as "en", gets an empty country.
        Locale myLocale = new Locale(parts[0], parts.length > 1 ? parts[1] : "");
        Locale.setDefault(myLocale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;

        // Applies the new locale to this application's resources so later string lookups use it.
        res.updateConfiguration(conf, dm);
    }

    public Context getAppContext() {
        return this.appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Log.w("onCreate","BuildConfig.IS_EN_VERSION= true");
        setLocale("en_US");
        appContext = getApplicationContext();
        UpgradeOpenHelper upgradeHelper =
                new UpgradeOpenHelper(appContext, getString(R.string.db_name), null);
        // Opened once for the life of the process and kept in a static field.
        database = upgradeHelper.getWritableDatabase();
        daoMaster = new ItemDaoMaster(database);
        daoSession = daoMaster.createSession();
        CategoriesContentProvider.daoSession = daoSession;
        RecordedItemContentProvider.daoSession = daoSession;

    }

}

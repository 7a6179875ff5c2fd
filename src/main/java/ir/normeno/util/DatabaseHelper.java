/*
 * Lazy singleton ORMLite open helper for the app database, whose table caches REST responses as
 * RestResponseCache rows. onCreate makes the table; onUpgrade drops it and rebuilds it through
 * onCreate.
 */
package ir.normeno.util;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import ir.normeno.AppConfig;
import ir.normeno.database.RestResponseCache;

import java.sql.SQLException;

/**
 * The app's database (AppConfig.DATABASE_NAME); it holds the cached REST responses.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static DatabaseHelper instance;

    private DatabaseHelper() {
        // Takes the application context, which the static instance can keep for the life of the
        // process, and passes null for the default cursor factory.
        super(HelperContext.getCurContext().getApplicationContext(), AppConfig.DATABASE_NAME, null, AppConfig.DATABASE_VERSION);
    }

    public static DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, RestResponseCache.class);
        } catch (SQLException e) {
            // A table-creation failure is rethrown unchecked, because these helper callbacks
            // cannot throw SQLException.
            throw new RuntimeException(e);
        }
    }

    /**
     * The table only holds a cache, so a new version starts it empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Passing true ignores drop errors, such as a table that does not exist yet.
            TableUtils.dropTable(connectionSource, RestResponseCache.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}

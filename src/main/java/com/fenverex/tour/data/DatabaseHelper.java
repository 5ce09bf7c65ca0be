/*
 * Opens the app's SQLite database through OrmLite, creates its eight tables when the file is new,
 * and migrates older schemas step by step in onUpgrade. Companion.initialize builds the one helper
 * kept in the static instance. Each DAO getter on Companion lazily wraps the OrmLite Dao for one
 * model, built from that instance on first use and cached after that. initialize must therefore
 * run before any DAO getter, including the getters onUpgrade itself calls. Upgrade steps run in
 * ascending schema version, except the version-14 step, which comes last.
 */
package com.fenverex.tour.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenverex.tour.R;
import com.fenverex.tour.analytic.AnalyticsService;
import com.fenverex.tour.data.dao.CarDao;
import com.fenverex.tour.data.dao.CategoryDao;
import com.fenverex.tour.data.dao.PlaceDao;
import com.fenverex.tour.data.dao.TourDao;
import com.fenverex.tour.data.dao.TourSyncInfoDao;
import com.fenverex.tour.data.dao.VenueDao;
import com.fenverex.tour.data.dao.VenueSyncInfoDao;
import com.fenverex.tour.data.dao.WayPointDao;
import com.fenverex.tour.data.model.Car;
import com.fenverex.tour.data.model.Category;
import com.fenverex.tour.data.model.Place;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.model.TourSyncInfo;
import com.fenverex.tour.data.model.Venue;
import com.fenverex.tour.data.model.VenueSyncInfo;
import com.fenverex.tour.data.model.WayPoint;
import com.fenverex.tour.data.service.CategoryService;
import com.fenverex.tour.data.service.SyncInfoService;

import dagger.hilt.EntryPoints;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.concurrent.Callable;

/**
 * Callers reach the DAOs through the static Companion, not through helper instances, because every
 * DAO delegate reads the single static instance.
 */
public final class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * The single helper shared by all lazy DAO delegates; only Companion.initialize sets it, and
     * it is null until then. It holds only the application context captured by the constructor.
     */
    @SuppressLint("StaticFieldLeak")
    static DatabaseHelper instance;

    /**
     * Static holder through which callers reach initialize and the DAO getters.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Each delegate below builds its DAO wrapper on the first getValue and returns that same
     * wrapper afterwards. The wrapper keeps the OrmLite Dao of whichever instance was current at
     * that moment, so a later initialize does not change it.
     */
    private static final Lazy carDao$delegate = LazyKt.lazy(new Function0<CarDao>() {
        @Override
        @SneakyThrows
        public CarDao invoke() {
            // Reads the static instance at first use, so this throws a NullPointerException if
            // initialize has not run yet; @SneakyThrows lets the checked SQLException from getDao
            // pass out of invoke.
            Dao dao = DatabaseHelper.instance.getDao(Car.class);
            return new CarDao(dao);
        }
    });
    /**
     * Same pattern as the car delegate, for places; the following delegates repeat it for venues,
     * tours, waypoints, categories and both sync info models.
     */
    private static final Lazy placeDao$delegate = LazyKt.lazy(new Function0<PlaceDao>() {
        @Override
        @SneakyThrows
        public PlaceDao invoke() {
            Dao<Place, Integer> dao = DatabaseHelper.instance.getDao(Place.class);
            // Fails at once with an exception naming getDao if OrmLite returns null, instead of
            // building a wrapper around null.
            Intrinsics.checkNotNullExpressionValue(dao, "getDao(...)");
            return new PlaceDao(dao);
        }
    });
    private static final Lazy venueDao$delegate = LazyKt.lazy(new Function0<VenueDao>() {
        @Override
        @SneakyThrows
        public VenueDao invoke() {
            Dao<Venue, Integer> dao = DatabaseHelper.instance.getDao(Venue.class);
            Intrinsics.checkNotNullExpressionValue(dao, "getDao(...)");
            return new VenueDao(dao);
        }
    });
    /**
     * The tour DAO is also used by the version-14 step inside onUpgrade, so it may first be
     * created during a migration.
     */
    private static final Lazy tourDao$delegate = LazyKt.lazy(new Function0<TourDao>() {
        @Override
        @SneakyThrows
        public TourDao invoke() {
            Dao<Tour, Integer> dao = DatabaseHelper.instance.getDao(Tour.class);
            Intrinsics.checkNotNullExpressionValue(dao, "getDao(...)");
            return new TourDao(dao);
        }
    });
    private static final Lazy wayPointDao$delegate = LazyKt.lazy(new Function0<WayPointDao>() {
        @Override
        @SneakyThrows
        public WayPointDao invoke() {
            Dao<WayPoint, Integer> dao = DatabaseHelper.instance.getDao(WayPoint.class);
            Intrinsics.checkNotNullExpressionValue(dao, "getDao(...)");
            return new WayPointDao(dao);
        }
    });
    /**
     * The version-2 upgrade step uses this DAO for its raw id query, so the wrapper may be created
     * during that migration.
     */
    private static final Lazy categoryDao$delegate = LazyKt.lazy(new Function0<CategoryDao>() {
        @Override
        @SneakyThrows
        public CategoryDao invoke() {
            Dao<Category, Integer> dao = DatabaseHelper.instance.getDao(Category.class);
            Intrinsics.checkNotNullExpressionValue(dao, "getDao(...)");
            return new CategoryDao(dao);
        }
    });
    /**
     * Both sync info DAOs wrap tables that onCreate builds on a new database and that the
     * version-5 and version-9 steps build on upgrade.
     */
    private static final Lazy tourSyncInfoDao$delegate = LazyKt.lazy(new Function0<TourSyncInfoDao>() {
        @Override
        @SneakyThrows
        public TourSyncInfoDao invoke() {
            Dao<TourSyncInfo, Integer> dao = DatabaseHelper.instance.getDao(TourSyncInfo.class);
            Intrinsics.checkNotNullExpressionValue(dao, "getDao(...)");
            return new TourSyncInfoDao(dao);
        }
    });
    private static final Lazy venueSyncInfoDao$delegate = LazyKt.lazy(new Function0<VenueSyncInfoDao>() {
        @Override
        @SneakyThrows
        public VenueSyncInfoDao invoke() {
            Dao<VenueSyncInfo, Integer> dao = DatabaseHelper.instance.getDao(VenueSyncInfo.class);
            Intrinsics.checkNotNullExpressionValue(dao, "getDao(...)");
            return new VenueSyncInfoDao(dao);
        }
    });
    /**
     * Created per helper in the constructor; onDowngrade and every upgrade step use it, including
     * the failure paths of the version-9 copy.
     */
    final Logger logger;
    /**
     * Always holds the application context, never the one passed in, because the helper lives in a
     * static field. onUpgrade uses it for Preferences, analytics, the category colors and the Hilt
     * entry point.
     */
    private final Context context;

    /**
     * Only Companion.initialize calls this. The marker argument is ignored; it only gives this
     * constructor a signature that differs from the private one.
     */
    public DatabaseHelper(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    private DatabaseHelper(Context context) {
        // Passes the file name, schema version 17 and the raw ormlite_config resource to the base
        // helper. When the stored version is lower than 17, the base class calls onUpgrade with
        // the stored version; when no database exists yet, it calls onCreate instead.
        super(context.getApplicationContext(), "tour.db", null, 17, R.raw.ormlite_config);

        logger = LoggerFactory.getLogger(DatabaseHelper.class);
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.context = applicationContext;
    }

    /**
     * Static shortcut to the lazily built waypoint DAO; initialize must still have run first.
     */
    public static final WayPointDao getWayPointDao() {
        return Companion.getWayPointDao();
    }

    @Override
    @SneakyThrows
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(connectionSource, "connectionSource");
        TableUtils.createTable(connectionSource, Car.class);
        TableUtils.createTable(connectionSource, Tour.class);
        TableUtils.createTable(connectionSource, WayPoint.class);
        TableUtils.createTable(connectionSource, Category.class);
        TableUtils.createTable(connectionSource, Venue.class);
        TableUtils.createTable(connectionSource, Place.class);
        TableUtils.createTable(connectionSource, TourSyncInfo.class);
        TableUtils.createTable(connectionSource, VenueSyncInfo.class);
    }

    /**
     * Hands the downgrade to the base class's handling first, then logs the target version.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        super.onDowngrade(db, oldVersion, newVersion);
        logger.info("downgraded database to version " + newVersion);
    }

    /**
     * Each step is guarded by oldVersion alone, so an upgrade from version k runs every step above
     * k in the order written. From version 9, for example, it runs steps 10, 11, 12, 13, 15, 16
     * and 17, then 14. newVersion is never read.
     */
    @Override
    @SneakyThrows
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, final int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(connectionSource, "connectionSource");

        // Created once and shared by steps 10 and 12, so step 12 sees the grandfathered flag that
        // step 10 wrote earlier in the same upgrade.
        Preferences preferences = new Preferences(context);

        if (oldVersion < 2) {
            // add color
            db.execSQL("ALTER TABLE `category` ADD COLUMN `color` INT NOT NULL DEFAULT 0");

            // Colors are assigned by position, not by id. With categories 1, 4 and 7, the loop
            // passes indexes 0, 1 and 2 to getColor, so gaps in the ids do not skip colors.
            int index = 0;
            for (String[] category : Companion.getCategoryDao().queryRaw("SELECT `categoryId` FROM `category` ORDER BY `categoryId`")) {
                CategoryService.Companion companion = CategoryService.Companion;
                Context context = this.context;
                int i = index + 1;
                // If the counter ever wraps past Integer.MAX_VALUE it turns negative, and this
                // throws rather than passing a negative index on.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // Both values are bound as parameters. category[0] is the only column of the raw
                // row, the category id, returned as a string.
                db.execSQL("UPDATE `category` SET `color` = ? WHERE `categoryId` = ?", new Object[]{companion.getColor$app_publicRelease(context, index), category[0]});
                index = i;
            }
            logger.info("upgraded database to version 2");
        }

        if (oldVersion < 3) {
            // add order
            db.execSQL("ALTER TABLE `category` ADD COLUMN `sortOrder` INT NOT NULL DEFAULT 0");
            // Seeds the order from the id so existing categories keep their id order: categoryId 1
            // gets sortOrder 0 and categoryId 2 gets 1.
            db.execSQL("UPDATE `category` SET `sortOrder` = `categoryId` - 1");
            logger.info("upgraded database to version 3");
        }

        if (oldVersion < 4) {
            // remap `category` types: 2 becomes 0, all others become 1
            db.execSQL("UPDATE `category` SET `type` = 1 WHERE `type` <> 2");
            // Must run after the previous update. If it ran first, former type 2 rows would become
            // 0, and the <> 2 update would then turn them into 1 as well.
            db.execSQL("UPDATE `category` SET `type` = 0 WHERE `type` = 2");
            logger.info("upgraded database to version 4");
        }

        // Both sync tables are created by hand with the same columns the version-9 step recreates
        // later; the unique pairs allow one record per tour or venue and car.
        if (oldVersion < 5) {
            // add `toursyncinfo` & `venuesyncinfo` tables
            db.execSQL("\n" +
                    "                CREATE TABLE `toursyncinfo` (\n" +
                    "                    `timrCategoryId` VARCHAR,\n" +
                    "                    `gpsSynced` SMALLINT NOT NULL,\n" +
                    "                    `tourId` INTEGER NOT NULL,\n" +
                    "                    `syncInfoId` INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                    "                    `carId` VARCHAR NOT NULL,\n" +
                    "                    `timrId` VARCHAR NOT NULL,\n" +
                    "                    `uploaded` VARCHAR,\n" +
                    "                    `version` INTEGER NOT NULL,\n" +
                    "                    `status` INTEGER NOT NULL,\n" +
                    "                    `error` SMALLINT NOT NULL,\n" +
                    "                    `errorText` VARCHAR,\n" +
                    "                    UNIQUE (`tourId`, `carId`)\n" +
                    "                )\n" +
                    "                ");
            db.execSQL("\n" +
                    "                CREATE TABLE `venuesyncinfo` (\n" +
                    "                    `venueId` INTEGER NOT NULL,\n" +
                    "                    `syncInfoId` INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                    "                    `carId` VARCHAR NOT NULL,\n" +
                    "                    `timrId` VARCHAR NOT NULL,\n" +
                    "                    `uploaded` VARCHAR,\n" +
                    "                    `version` INTEGER NOT NULL,\n" +
                    "                    `status` INTEGER NOT NULL,\n" +
                    "                    `error` SMALLINT NOT NULL,\n" +
                    "                    `errorText` VARCHAR,\n" +
                    "                    UNIQUE (`venueId`, `carId`)\n" +
                    "                )\n" +
                    "                ");
            // add columns to `tour` table
            db.execSQL("ALTER TABLE `tour` ADD COLUMN `deletionDate` INT");
            // The NOT NULL columns need DEFAULT 0, because SQLite's ADD COLUMN cannot add a NOT
            // NULL column to existing rows without a non-null default.
            db.execSQL("ALTER TABLE `tour` ADD COLUMN `optimized` INT NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE `tour` ADD COLUMN `modified` INT NOT NULL DEFAULT 0");
            // add columns to `car` table
            db.execSQL("ALTER TABLE `car` ADD COLUMN `timrId` TEXT");
            // add columns to `category` table
            db.execSQL("ALTER TABLE `category` ADD COLUMN `timrId` TEXT");
            db.execSQL("ALTER TABLE `category` ADD COLUMN `timrName` TEXT");
            db.execSQL("ALTER TABLE `category` ADD COLUMN `timrGps` INTEGER");

            logger.info("upgraded database to version 5");
        }

        if (oldVersion < 6) {
            // add column to `car` table
            db.execSQL("ALTER TABLE `car` ADD COLUMN `timrError` TEXT");

            logger.info("upgraded database to version 6");
        }

        if (oldVersion < 7) {
            // add column `completionDate` to `tour`
            db.execSQL("ALTER TABLE `tour` ADD COLUMN `completionDate` INTEGER");

            logger.info("upgraded database to version 7");
        }

        if (oldVersion < 8) {
            // set `completionDate` for done tours
            db.execSQL("UPDATE `tour` SET `completionDate` = `changedDate` WHERE `done` = 1");

            // SQLite's ALTER TABLE cannot change column constraints, so the tour table is rebuilt:
            // rename to temp, create the new layout, copy, then drop. The completionDate update
            // above runs first so the copied rows keep that value.
            db.execSQL("ALTER TABLE `tour` RENAME TO `temp`;");

            // create new table
            db.execSQL("\n" +
                    "                CREATE TABLE `tour` (\n" +
                    "                    `tourId` INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                    "                    `departureMileage` INTEGER NOT NULL,\n" +
                    "                    `distance` INTEGER NOT NULL,\n" +
                    "                    `notes` VARCHAR DEFAULT '' NOT NULL,\n" +
                    "                    `carId` INTEGER NOT NULL,\n" +
                    "                    `arrivalPlace` INTEGER,\n" +
                    "                    `departurePlace` INTEGER,\n" +
                    "                    `categoryId` INTEGER NOT NULL,\n" +
                    "                    `departureDate` BIGINT NOT NULL,\n" +
                    "                    `departureTimezone` VARCHAR NOT NULL,\n" +
                    "                    `arrivalDate` BIGINT NOT NULL,\n" +
                    "                    `arrivalTimezone` VARCHAR NOT NULL,\n" +
                    "                    `changedDate` BIGINT NOT NULL,\n" +
                    "                    `changedTimezone` VARCHAR NOT NULL,\n" +
                    "                    `completionDate` BIGINT,\n" +
                    "                    `deletionDate` BIGINT,\n" +
                    "                    `optimized` SMALLINT NOT NULL,\n" +
                    "                    `modified` SMALLINT NOT NULL\n" +
                    "                )\n" +
                    "                ");

            // copy data to new tour table
            db.execSQL("\n" +
                    "                INSERT INTO `tour` (\n" +
                    "                    `arrivalDate`, \n" +
                    "                    `arrivalPlace`, \n" +
                    "                    `arrivalTimezone`, \n" +
                    "                    `carId`, \n" +
                    "                    `categoryId`, \n" +
                    "                    `changedDate`, \n" +
                    "                    `changedTimezone`, \n" +
                    "                    `departureDate`, \n" +
                    "                    `departureMileage`, \n" +
                    "                    `departurePlace`, \n" +
                    "                    `departureTimezone`, \n" +
                    "                    `distance`, \n" +
                    "                    `tourId`, \n" +
                    "                    `notes`, \n" +
                    "                    `deletionDate`, \n" +
                    "                    `optimized`, \n" +
                    "                    `modified`, \n" +
                    "                    `completionDate`\n" +
                    "                )\n" +
                    "                SELECT\n" +
                    "                    `arrivalDate`, \n" +
                    "                    `arrivalPlace`, \n" +
                    "                    `arrivalTimezone`, \n" +
                    "                    `carId`, \n" +
                    "                    `categoryId`, \n" +
                    "                    `changedDate`, \n" +
                    "                    `changedTimezone`, \n" +
                    "                    `departureDate`, \n" +
                    "                    `departureMileage`, \n" +
                    "                    `departurePlace`, \n" +
                    "                    `departureTimezone`, \n" +
                    "                    `distance`, \n" +
                    "                    `tourId`, \n" +
                    "                    `notes`, \n" +
                    "                    `deletionDate`, \n" +
                    "                    `optimized`, \n" +
                    "                    `modified`, \n" +
                    "                    `completionDate`\n" +
                    "                FROM `temp`\n" +
                    "                WHERE `arrivalDate` IS NOT NULL AND `arrivalTimezone` IS NOT NULL\n" +
                    "                AND `carId` IS NOT NULL\n" +
                    "                AND `categoryId` IS NOT NULL\n" +
                    "                AND `changedDate` IS NOT NULL AND `changedTimezone` IS NOT NULL\n" +
                    "                AND `departureDate` IS NOT NULL AND `departureTimezone` IS NOT NULL\n" +
                    "                AND `distance` IS NOT NULL;\n" +
                    "                ");
            // NOTE: selection is only to ensure 'not-null' constraint

            // drop old table
            db.execSQL("DROP TABLE `temp`;");

            logger.info("upgraded database to version 8");
        }

        // Goes through TransactionManager.callInTransaction on the connection source. A
        // SQLiteException thrown outside the two try blocks, for example by a rename or create,
        // ends the callable and rolls that transaction back.
        if (oldVersion < 9) {
            // cleanup `toursyncinfo` & `venuesyncinfo` tables in an own transaction
            TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
                @Override
                public Void call() {

                    // The rename needs the name temp to be free; step 8 dropped its own temp
                    // table, and the drop below frees it again before the venue table is renamed.
                    db.execSQL("ALTER TABLE `toursyncinfo` RENAME TO `temp`");
                    db.execSQL("\n" +
                            "                    CREATE TABLE `toursyncinfo` (\n" +
                            "                    `timrCategoryId` VARCHAR,\n" +
                            "                    `gpsSynced` SMALLINT NOT NULL,\n" +
                            "                    `tourId` INTEGER NOT NULL,\n" +
                            "                    `syncInfoId` INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                            "                    `carId` VARCHAR NOT NULL,\n" +
                            "                    `timrId` VARCHAR NOT NULL,\n" +
                            "                    `uploaded` VARCHAR,\n" +
                            "                    `version` INTEGER NOT NULL,\n" +
                            "                    `status` INTEGER NOT NULL,\n" +
                            "                    `error` SMALLINT NOT NULL,\n" +
                            "                    `errorText` VARCHAR,\n" +
                            "                    UNIQUE (`tourId`, `carId`))\n" +
                            "                    ");

                    // Keeps one row per tour and car: the correlated subquery sorts that pair's
                    // rows by version, then error, descending, and keeps the first id. For tour 5
                    // and car A with versions 2, 3 and 3, where only the last row has error 1,
                    // only that last row is copied. syncInfoId is copied too, so the surviving ids
                    // do not change.
                    try {
                        // copy only the record with the highest version (then error) per tour and car
                        db.execSQL("\n" +
                                "                        INSERT INTO `toursyncinfo` (\n" +
                                "                            `gpsSynced`,\n" +
                                "                            `timrCategoryId`,\n" +
                                "                            `tourId`,\n" +
                                "                            `carId`,\n" +
                                "                            `error`,\n" +
                                "                            `errorText`,\n" +
                                "                            `syncInfoId`,\n" +
                                "                            `status`,\n" +
                                "                            `timrId`,\n" +
                                "                            `uploaded`,\n" +
                                "                            `version`\n" +
                                "                        )\n" +
                                "                        SELECT\n" +
                                "                            `gpsSynced`,\n" +
                                "                            `timrCategoryId`,\n" +
                                "                            `tourId`,\n" +
                                "                            `carId`,\n" +
                                "                            `error`,\n" +
                                "                            `errorText`,\n" +
                                "                            `syncInfoId`,\n" +
                                "                            `status`,\n" +
                                "                            `timrId`,\n" +
                                "                            `uploaded`,\n" +
                                "                            `version`\n" +
                                "                        FROM `temp` AS a\n" +
                                "                        WHERE a.syncInfoId IN (\n" +
                                "                            SELECT b.syncInfoId\n" +
                                "                            FROM `temp` AS b\n" +
                                "                            WHERE a.tourId == b.tourId AND a.carId == b.carId\n" +
                                "                            ORDER BY b.version DESC, b.error DESC\n" +
                                "                            LIMIT 1\n" +
                                "                        )\n" +
                                "                        ");

                    } catch (SQLiteException e) {
                        // A failed copy is logged and sent to Crashlytics but does not stop the
                        // migration; the new tour sync table then holds no copied rows.
                        logger.error("failed moving data", e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    // Runs whether or not the copy succeeded, which frees the name temp for the
                    // venue table renamed next.
                    db.execSQL("DROP TABLE `temp`");


                    db.execSQL("ALTER TABLE `venuesyncinfo` RENAME TO `temp`");
                    db.execSQL("\n" +
                            "                    CREATE TABLE `venuesyncinfo` (\n" +
                            "                        `venueId` INTEGER NOT NULL,\n" +
                            "                        `syncInfoId` INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                            "                        `carId` VARCHAR NOT NULL,\n" +
                            "                        `timrId` VARCHAR NOT NULL,\n" +
                            "                        `uploaded` VARCHAR,\n" +
                            "                        `version` INTEGER NOT NULL,\n" +
                            "                        `status` INTEGER NOT NULL,\n" +
                            "                        `error` SMALLINT NOT NULL,\n" +
                            "                        `errorText` VARCHAR,\n" +
                            "                        UNIQUE (`venueId`, `carId`)\n" +
                            "                    )\n" +
                            "                    ");

                    // Same selection per venue and car, highest version first and error as the
                    // tie-breaker, with syncInfoId kept.
                    try {
                        // copy only the record with the highest version (then error) per venue and car
                        db.execSQL("\n" +
                                "                        INSERT INTO `venuesyncinfo` (\n" +
                                "                            `venueId`, `carId`, `error`, `errorText`, `syncInfoId`, `status`, `timrId`, `uploaded`, `version`\n" +
                                "                        )\n" +
                                "                        SELECT\n" +
                                "                            `venueId`, `carId`, `error`, `errorText`, `syncInfoId`, `status`, `timrId`, `uploaded`, `version`\n" +
                                "                        FROM `temp` AS a\n" +
                                "                        WHERE a.syncInfoId IN (\n" +
                                "                            SELECT b.syncInfoId\n" +
                                "                            FROM `temp` AS b\n" +
                                "                            WHERE a.venueId == b.venueId AND a.carId == b.carId\n" +
                                "                            ORDER BY b.version DESC, b.error DESC\n" +
                                "                            LIMIT 1\n" +
                                "                        )\n" +
                                "                        ");
                        // This drop sits inside the try, so it runs only when the copy succeeded.
                        db.execSQL("DROP TABLE `temp`");

                    } catch (SQLiteException e) {
                        // Logged and reported in the same way as the tour case; the upgrade then
                        // goes on with step 10.
                        logger.error("failed moving data", e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                    logger.info("upgraded database to version 9");
                    // The callable is typed Void, so it returns null; callInTransaction's result
                    // is not used.
                    return null;
                }
            });
        }

        // Runs for every install upgrading from below version 10 and marks the user both in
        // analytics and in preferences; installs created through onCreate are not marked here.
        if (oldVersion < 10) {

            // mark user as grandfathered
            AnalyticsService.userGrandfathered(context);
            preferences.setGrandfathered(true);

            logger.info("upgraded database to version 10");
        }


        // Points tours whose categoryId matches no category row, where the left join leaves
        // category.categoryId null, at the category with the lowest sortOrder. With sortOrders 0,
        // 1 and 2, a tour on a deleted category gets the category with sortOrder 0.
        if (oldVersion < 11) {
            // Set default category if one category has been deleted before
            db.execSQL("\n" +
                    "                UPDATE tour SET categoryId = (\n" +
                    "                    SELECT categoryId\n" +
                    "                    FROM category\n" +
                    "                    ORDER BY sortOrder ASC\n" +
                    "                    LIMIT 1\n" +
                    "                )\n" +
                    "                WHERE tourId IN (\n" +
                    "                    SELECT tourId\n" +
                    "                    FROM tour\n" +
                    "                    LEFT OUTER JOIN category ON tour.categoryId = category.categoryId\n" +
                    "                    WHERE category.categoryId IS NULL\n" +
                    "                )\n" +
                    "                ");

            logger.info("upgraded database to version 11");
        }

        if (oldVersion < 12) {
            // reset first app start date for grandfathered users
            boolean isGrandfathered = preferences.getGrandfathered();
            if (isGrandfathered) {
                PreferenceManager.resetFirstAppStartDate(context);
            }

            // Turned off for every user upgrading from below 12, grandfathered or not.
            preferences.setDiagnoseMode(false);

            logger.info("upgraded database to version 12");
        }

        if (oldVersion < 13) {
            // Existing tours get 0 through the column default.
            db.execSQL("ALTER TABLE `tour` ADD COLUMN `inaccurateWaypoints` INTEGER DEFAULT 0");

            logger.info("upgraded database to version 13");
        }

        // Version numbers jump from 13 to 15 here because the version-14 step is placed at the
        // end.
        if (oldVersion < 15) {
            // add column `archived`
            db.execSQL("ALTER TABLE `category` ADD COLUMN `archived` BOOLEAN DEFAULT 0");

            logger.info("upgraded database to version 15");
        }

        if (oldVersion < 16) {
            // No default is given, so existing tours hold NULL in hasTrack.
            db.execSQL("ALTER TABLE `tour` ADD COLUMN `hasTrack` BOOLEAN");

            logger.info("upgraded database to version 16");
        }

        if (oldVersion < 17) {
            // add columns `bluetoothName`,`bluetoothAddress` TEXT
            db.execSQL("ALTER TABLE `car` ADD COLUMN `bluetoothName` TEXT");
            // Both new car columns start as NULL for existing cars.
            db.execSQL("ALTER TABLE `car` ADD COLUMN `bluetoothAddress` TEXT");
        }

        // Runs last: it reads tours with the current model, whose car and category need the
        // columns of steps 15 to 17.
        if (oldVersion < 14) {
            // create sync info records for tours that have none for their car
            Iterable<Tour> tours = Companion.getTourDao()
                    .queryRaw(
                        "SELECT tour.* FROM `tour`\n" +
                                "INNER JOIN `car` ON car.carId = tour.carId\n" +
                                "LEFT OUTER JOIN `toursyncinfo` ON toursyncinfo.tourId = tour.tourId AND toursyncinfo.carId = car.timrId\n" +
                                "WHERE toursyncinfo.syncInfoId IS NULL\n" +
                                "ORDER BY tour.tourId ASC",
                        Companion.getTourDao().getSelectStarRowMapper()::mapRow);

            // SyncInfoService is fetched through a Hilt entry point on the application context,
            // because initialize creates the helper with new rather than through injection.
            DatabaseHelperInterface daggerInterface = EntryPoints.get(context.getApplicationContext(), DatabaseHelperInterface.class);
            SyncInfoService syncInfoService = daggerInterface.getSyncInfoService();
            // The raw query matches sync records on car.timrId, not on the numeric carId, and its
            // inner join leaves out tours whose car row is missing. Rows are mapped with the tour
            // DAO's select-star mapper, so tour.* must match the Tour model's columns. Each
            // remaining tour gets one createSyncInfo call, in ascending tourId order.
            for (Tour tour : tours) {
                syncInfoService.createSyncInfo(tour);
            }

            logger.info("upgraded database to version 14");
        }
    }

    /**
     * Static entry points: initialize sets the helper, and each getter returns its lazily cached
     * DAO wrapper.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Each getter forces its delegate. The first call builds the wrapper from instance; later
         * calls return that same wrapper, cast to its DAO type.
         */
        public final CarDao getCarDao() {
            return (CarDao) carDao$delegate.getValue();
        }

        public final PlaceDao getPlaceDao() {
            return (PlaceDao) placeDao$delegate.getValue();
        }

        public final VenueDao getVenueDao() {
            return (VenueDao) venueDao$delegate.getValue();
        }

        public final TourDao getTourDao() {
            return (TourDao) tourDao$delegate.getValue();
        }

        public final WayPointDao getWayPointDao() {
            return (WayPointDao) wayPointDao$delegate.getValue();
        }

        public final CategoryDao getCategoryDao() {
            return (CategoryDao) categoryDao$delegate.getValue();
        }

        public final TourSyncInfoDao getTourSyncInfoDao() {
            return (TourSyncInfoDao) tourSyncInfoDao$delegate.getValue();
        }

        public final VenueSyncInfoDao getVenueSyncInfoDao() {
            return (VenueSyncInfoDao) venueSyncInfoDao$delegate.getValue();
        }

        /**
         * synchronized makes concurrent calls run one after another. Each call still replaces
         * instance with a new helper, while DAO wrappers built earlier keep their earlier Dao.
         */
        public final synchronized void initialize(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            instance = new DatabaseHelper(context, null);
        }
    }

    /**
     * Hilt entry point that the version-14 upgrade step reads to get SyncInfoService from the
     * application's component.
     */
    public interface DatabaseHelperInterface {
        SyncInfoService getSyncInfoService();
    }
}

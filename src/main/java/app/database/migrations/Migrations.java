/*
 * Declares nine static migration steps, from version 1 to 2 up to version 9 to 10, plus a mutable
 * static database slot. Each step starts where the previous one ends, so together they cover every
 * upgrade from version 1 to 10 with no gaps. All the migrations are built once, when the class is
 * first loaded.
 */
package app.database.migrations;

import ai.interior.design.home.renovation.app.database.BaseDatabase;

/**
 * Each migration's third argument is its start version minus one, giving the values 0 to 8 from
 * migration1To2 to migration9To10.
 */
public abstract class Migrations {

    /**
     * Mutable static with no initializer, so it stays null until some code assigns it.
     */
    public static BaseDatabase database;


    public static final AppDatabaseMigration migration1To2 = new AppDatabaseMigration(1,2,0);

    public static final AppDatabaseMigration migration2To3 = new AppDatabaseMigration(2,3,1);

    public static final AppDatabaseMigration migration3To4 = new AppDatabaseMigration(3,4,2);

    public static final AppDatabaseMigration migration4To5 = new AppDatabaseMigration(4,5,3);

    public static final AppDatabaseMigration migration5To6 = new AppDatabaseMigration(5,6,4);

    public static final AppDatabaseMigration migration6To7 = new AppDatabaseMigration(6,7,5);

    public static final AppDatabaseMigration migration7To8 = new AppDatabaseMigration(7,8,6);

    public static final AppDatabaseMigration migration8To9 = new AppDatabaseMigration(8, 9, 7);

    public static final AppDatabaseMigration migration9To10 = new AppDatabaseMigration(9, 10, 8);

}

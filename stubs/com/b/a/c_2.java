package com.b.a;

/**
 * Stand-in for the folder chooser's labels under their shipped short names (see b_2): each
 * setter keeps one label that the chooser shows.
 */
public final class c_2 {
    static String select;
    static String create;
    static String heading;
    static String internalStorage;
    static String folderCreated;
    static String errorCreatingFolder;
    static String folderName;

    public static void a(String label) {
        select = label;
    }

    public static void b(String label) {
        create = label;
    }

    public static void c(String label) {
        heading = label;
    }

    public static void d(String label) {
        internalStorage = label;
    }

    public static void e(String label) {
        folderCreated = label;
    }

    public static void f(String label) {
        errorCreatingFolder = label;
    }

    public static void g(String label) {
        folderName = label;
    }
}

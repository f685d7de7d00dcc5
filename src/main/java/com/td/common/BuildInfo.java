package com.td.common;

/**
 * This class stores the build information of the library.
 */
final public class BuildInfo
{
    /**
     * Whether this is a debug build.
     */
    public final static boolean DEBUG = false;

    /**
     * Library package name.
     */
    public final static String LIBRARY_PACKAGE_NAME = "com.td.common";

    /**
     * This string is the type of build that was performed, like debug or release.
     */
    public final static String BUILD_TYPE = "release";

    /**
     * The version code of this build.
     */
    public final static int VERSION_CODE = 2103;

    /**
     * This string describes a specific build.
     */
    public final static String VERSION_NAME = "2.1.0.3";
}

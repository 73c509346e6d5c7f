package com.garderio.sahjanadstudent;

/**
 * The path has two levels; the parent folder must exist before anything is written into Captured.
 */
public class BaseConstants {

    /**
     * Directory for captured and cropped images, relative to external storage.
     */
    public static final String CAPTURED_DIRECTORY_NAME = "NEW Talent/Captured";
}

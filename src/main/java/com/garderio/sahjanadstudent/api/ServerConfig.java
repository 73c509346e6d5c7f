package com.garderio.sahjanadstudent.api;

public class ServerConfig {
    public static final String DEVELOPMENT_URL = "https://erp-portal.example/Webservices/";
    /**
     * Every relative URL passed to getAbsoluteUrl is resolved against this base.
     * Set with -Derp.url=... (the default is the production service).
     */
    public static final String SERVER_URL = System.getProperty("erp.url", "https://erp-portal.example/Webservices/");
    /**
     * Host of the attachment and image files the replies name (relative paths are appended).
     * Set with -Derp.files=...
     */
    public static final String FILE_URL = System.getProperty("erp.files", "http://school.example/");
}

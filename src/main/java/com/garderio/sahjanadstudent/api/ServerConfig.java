package com.garderio.sahjanadstudent.api;

public class ServerConfig {
    public static final String DEVELOPMENT_URL = "https://erp-portal.example/Webservices/";
    /**
     * Every relative URL passed to getAbsoluteUrl is resolved against this base.
     */
    public static final String SERVER_URL = "https://erp-portal.example/Webservices/";
}

/*
 * Process-wide settings by name, kept in one synchronized map that any thread may set and read.
 * The command constants are what loaders pass to call, as DorraNo.reloadResource does with
 * DATABASE_SERVICE and LANGUAGE_SERVICE.
 */
package com.dorrano.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The engine's settings by name ("gateway", "X-Online-Host", "extraParams", "sig_user", ...) and
 * the commands of the engine's own services.
 */
public class Config {
    public static final String LOGIN_SERVICE = "service.login.login";
    public static final String REGISTER_SERVICE = "service.register.register";
    public static final String PLATFORM_LOGIN_SERVICE = "service.platformLogin.login";
    public static final String MESSAGING_SERVICE = "service.messaging.batch";
    public static final String PROFILE_SERVICE = "service.user.load";
    public static final String COLLECTION_SERVICE = "service.user.collection";
    public static final String DATABASE_SERVICE = "service.resource.database";
    public static final String LANGUAGE_SERVICE = "service.resource.language";

    private static final Map settings = Collections.synchronizedMap(new HashMap());

    /**
     * Returns null for an unset name. Callers such as DownloadTester.getHostList cast the result
     * to String and take null to mean there is no host.
     */
    public static Object getConfig(String name) {
        return settings.get(name);
    }

    public static void setConfig(String name, Object value) {
        settings.put(name, value);
    }
}

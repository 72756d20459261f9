/*
 * Maps keyboard package names to the lowest version code the plugin supports; a lookup treats
 * unlisted packages as having no minimum.
 */
package com.bralerix.plugin.configs;

import java.util.HashMap;
import java.util.Map;

/**
 * The lowest version code of each keyboard app that the plugin supports.
 */
public class ImeVersionConfig {

    private static final Map<String, Integer> SUPPORT_VERSIONS = new HashMap<>();

    static {
        SUPPORT_VERSIONS.put("com.ikeyboard.emoji", 100);
        SUPPORT_VERSIONS.put("com.ikeyboard.theme.petal", 100);
    }

    /**
     * @return the supported version code, or 0 for a package not in the table
     */
    public static int getSupportVersion(String packageName){
        Integer version = SUPPORT_VERSIONS.get(packageName);
        // Returning 0 instead of unboxing null avoids a NullPointerException for unlisted
        // packages.
        return version == null ? 0 : version;
    }
}

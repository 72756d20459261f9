/*
 * Pairs a keyboard package name with a priority and orders instances by priority alone, ascending,
 * so a sort puts priority 0 before 1.
 */
package com.bralerix.plugin.models;

/**
 * A keyboard app the plugin works with; lower priority sorts first.
 */
public class KeyboardInfo implements Comparable<KeyboardInfo> {

    public String packageName;
    public int priority;

    public KeyboardInfo(String packageName, int priority){
        this.packageName = packageName;
        this.priority = priority;
    }

    @Override
    public int compareTo(KeyboardInfo other){
        return Integer.compare(priority, other.priority);
    }
}

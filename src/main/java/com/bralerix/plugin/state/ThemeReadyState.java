/*
 * Marker State subtype; only its class sets it apart from the others.
 */
package com.bralerix.plugin.state;

public class ThemeReadyState extends State {

    public ThemeReadyState(String packageName){
        super(packageName);
    }
}

/*
 * State naming the first keyboard by priority when that keyboard isn't installed.
 */
package com.bralerix.plugin.state;

public class NotInstalledState extends State {

    public NotInstalledState(String packageName){
        super(packageName);
    }
}

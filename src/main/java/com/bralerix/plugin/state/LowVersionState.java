/*
 * State for a keyboard installed below its supported version code, such as 99 against 100.
 */
package com.bralerix.plugin.state;

public class LowVersionState extends State {

    public LowVersionState(String packageName){
        super(packageName);
    }
}

/*
 * State for a keyboard at a supported version whose input method isn't default.
 */
package com.bralerix.plugin.state;

public class InactiveState extends State {

    public InactiveState(String packageName){
        super(packageName);
    }
}

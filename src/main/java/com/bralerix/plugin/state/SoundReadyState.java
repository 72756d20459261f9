/*
 * Marker State subtype that adds nothing but a distinct class.
 */
package com.bralerix.plugin.state;

public class SoundReadyState extends State {

    public SoundReadyState(String packageName){
        super(packageName);
    }
}

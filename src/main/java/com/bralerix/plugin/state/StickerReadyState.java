/*
 * State for an installed, supported keyboard whose input method is the default.
 */
package com.bralerix.plugin.state;

public class StickerReadyState extends State {

    public StickerReadyState(String packageName){
        super(packageName);
    }
}

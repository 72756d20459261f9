/*
 * Marker State subtype carrying only a package name, told apart by class.
 */
package com.bralerix.plugin.state;

public class EmojiReadyState extends State {

    public EmojiReadyState(String packageName){
        super(packageName);
    }
}

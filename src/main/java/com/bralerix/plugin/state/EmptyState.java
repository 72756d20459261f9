/*
 * State returned for an empty keyboard list; its package name is then null.
 */
package com.bralerix.plugin.state;

public class EmptyState extends State {

    public EmptyState(String packageName){
        super(packageName);
    }
}

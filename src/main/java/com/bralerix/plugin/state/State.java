/*
 * Base holder of one package name, fixed at construction; subclasses differ only by their class.
 */
package com.bralerix.plugin.state;

/**
 * The state of one keyboard app, as worked out by ImeStateManager.
 */
public class State {

    public final String packageName;

    public State(String packageName){
        this.packageName = packageName;
    }
}

/*
 * An empty class whose only member is a no-argument constructor.
 */
package com.lanveto.ddgt;

public class DataBindingInfo {
    public DataBindingInfo() {
    }

}

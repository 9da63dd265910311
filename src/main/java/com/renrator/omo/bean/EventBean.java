/*
 * Holds one static int, type, shared by every instance and starting at zero.
 */
package com.renrator.omo.bean;

public class EventBean {
    public static int type=0;

    public EventBean() {
    }

}

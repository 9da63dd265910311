/*
 * Declares an empty public class with no fields or methods.
 */
package com.renrator.omo.bean;

public class gg {
}

/*
 * Holds the custom permission string JPUSH_MESSAGE as a constant in a nested permission class.
 */
package com.renrator.omo;

public final class Manifest {
    public static final class permission {
        /**
         * @Desc 极光推送
         */
        public static final String JPUSH_MESSAGE =
                "com.renrator.omo.permission.JPUSH_MESSAGE";
    }
}

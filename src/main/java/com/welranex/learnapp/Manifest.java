/*
 * Holds a custom permission name as a string constant, nested under a permission class.
 */
package com.welranex.learnapp;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE
        = "com.sdusz.yihu.permission.JPUSH_MESSAGE";
  }
}

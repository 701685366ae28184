/*
 * Holds this app's cloud-to-device message permission name as a constant.
 */
package com.ralvolin.apw;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.ralvolin.apw.permission.C2D_MESSAGE";
  }
}

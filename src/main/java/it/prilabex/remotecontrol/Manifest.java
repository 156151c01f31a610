/*
 * Holds the package's C2D_MESSAGE permission name as a string constant for code to reference.
 */
package it.prilabex.remotecontrol;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "it.prilabex.remotecontrol.elios.permission.C2D_MESSAGE";
  }
}

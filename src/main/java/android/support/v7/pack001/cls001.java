package android.support.v7.pack001;

public final class cls001 {
  /**
   * Compile-time constants are inlined into the code that reads them, so a change only takes
   * effect once those readers are recompiled.
   */
  public static final boolean meth001 = false;
  public static final String meth002 = "android.support.v7.recyclerview";
  public static final String meth003 = "release";
  public static final String meth004 = "";
  public static final int meth005 = -1;
  public static final String meth006 = "";
}
